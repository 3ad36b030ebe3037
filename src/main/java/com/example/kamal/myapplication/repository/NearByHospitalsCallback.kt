/*
 * Retrofit callback for NearbyHospitalResponse: a non-null body replaces the value of the given
 * MutableLiveData, and observers of that LiveData receive it.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.nearbyhosp.NearbyHospitalResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NearByHospitalsCallback(private val pojoMutableLiveData: MutableLiveData<NearbyHospitalResponse>) : Callback<NearbyHospitalResponse> {
    override fun onResponse(call: Call<NearbyHospitalResponse>, response: Response<NearbyHospitalResponse>) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {

            pojoMutableLiveData.value = response!!.body()
        }
    }

    /**
     * Errors such as timeouts end here with no action, so no value is posted and nothing is
     * logged.
     */
    override fun onFailure(call: Call<NearbyHospitalResponse>, t: Throwable) {
    }
}
