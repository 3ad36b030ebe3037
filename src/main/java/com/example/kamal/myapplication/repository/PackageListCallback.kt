/*
 * Bridges an asynchronous Retrofit request for PackageListResponse to the MutableLiveData supplied
 * by the caller, which receives each non-null body from a reply other than 401.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.packagemodule.PackageListResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackageListCallback(private val pojoMutableLiveData: MutableLiveData<PackageListResponse>) : Callback<PackageListResponse> {
    override fun onResponse(call: Call<PackageListResponse>, response: Response<PackageListResponse>) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {

            pojoMutableLiveData.value = response!!.body()
        }
    }

    /**
     * Only a debug log records the error, and no value is posted to observers.
     */
    override fun onFailure(call: Call<PackageListResponse>, t: Throwable) {
        Log.d("@ onFailure error ", "Throwable" + t)
    }
}
