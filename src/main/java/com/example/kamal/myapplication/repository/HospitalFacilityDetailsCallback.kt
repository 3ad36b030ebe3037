/*
 * Retrofit callback that turns a HospitalFacilityListResponse reply into a new value of the
 * MutableLiveData passed in, so that its observers are notified.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.hospitalfacility.HospitalFacilityListResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HospitalFacilityDetailsCallback(private val pojoMutableLiveData: MutableLiveData<HospitalFacilityListResponse>) : Callback<HospitalFacilityListResponse> {
    override fun onResponse(call: Call<HospitalFacilityListResponse>, response: Response<HospitalFacilityListResponse>) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        // Non-2xx replies reach this point with a null body from Retrofit, so a 404, for example,
        // changes nothing.
        if (response.body() != null) {

            pojoMutableLiveData.value = response!!.body()
        }
    }

    override fun onFailure(call: Call<HospitalFacilityListResponse>, t: Throwable) {
    }
}
