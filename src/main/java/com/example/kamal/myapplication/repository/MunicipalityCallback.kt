/*
 * Feeds a GetMunicipalityResponse from an asynchronous Retrofit call into the supplied
 * MutableLiveData, the one place its result goes.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.activehospital.GetMunicipalityResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MunicipalityCallback(private val pojoMutableLiveData: MutableLiveData<GetMunicipalityResponse>) : Callback<GetMunicipalityResponse> {
    override fun onResponse(call: Call<GetMunicipalityResponse>, response: Response<GetMunicipalityResponse>) {
        // Checking 401 first means an expired-token reply is logged and skipped even if it
        // happened to carry a parseable body.
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {

            pojoMutableLiveData.value = response!!.body()
        }
    }

    override fun onFailure(call: Call<GetMunicipalityResponse>, t: Throwable) {
    }
}
