/*
 * Copies the PackageModel body of a completed Retrofit call into the supplied MutableLiveData; a
 * 401 or a null body is skipped.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.PackageModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackageCallback(private val pojoMutableLiveData: MutableLiveData<PackageModel>) : Callback<PackageModel> {
    override fun onResponse(call: Call<PackageModel>, response: Response<PackageModel>) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {
            pojoMutableLiveData.value = response!!.body()
        }
    }

    /**
     * Failures are logged with the throwable appended to the message and otherwise ignored,
     * leaving the LiveData as it was.
     */
    override fun onFailure(call: Call<PackageModel>, t: Throwable) {
        Log.d("@ onFailure error ", "Throwable" + t)
    }
}
