/*
 * Handles the reply to a Retrofit call for HospitalServiceTypeResponse by putting a non-null body
 * into the supplied MutableLiveData for its observers.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.hospitalservice.HospitalServiceTypeResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ServiceTypesCallback(private val pojoMutableLiveData: MutableLiveData<HospitalServiceTypeResponse>) : Callback<HospitalServiceTypeResponse> {
    override fun onResponse(call: Call<HospitalServiceTypeResponse>, response: Response<HospitalServiceTypeResponse>) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        // For example, a 200 with a parsed body is posted, while a 500 has a null body here and is
        // dropped.
        if (response.body() != null) {

            pojoMutableLiveData.value = response!!.body()
        }
    }

    override fun onFailure(call: Call<HospitalServiceTypeResponse>, t: Throwable) {
    }
}
