/*
 * Bridges a Retrofit call returning GradeResponse to the supplied MutableLiveData: a non-null body
 * becomes its new value, and anything else is dropped.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.activehospital.GradeResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GradeCallback(private val pojoMutableLiveData: MutableLiveData<GradeResponse>) : Callback<GradeResponse> {
    override fun onResponse(call: Call<GradeResponse>, response: Response<GradeResponse>) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {

            pojoMutableLiveData.value = response!!.body()
        }
    }

    /**
     * I/O or parsing failures arrive here and leave the LiveData untouched, so observers get no
     * signal.
     */
    override fun onFailure(call: Call<GradeResponse>, t: Throwable) {
    }
}
