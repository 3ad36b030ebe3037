/*
 * Forwards a hospital facility type response into the held LiveData on success. A 401 is logged
 * and discarded, and other error replies and failures leave observers with their current value.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.hospitalfacility.HospitalFacilityTypeResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class FacilityTypesCallback (private val pojoMutableLiveData: MutableLiveData<HospitalFacilityTypeResponse>) :
    Callback<HospitalFacilityTypeResponse> {


    override fun onResponse(
        call: Call<HospitalFacilityTypeResponse>,
        response: Response<HospitalFacilityTypeResponse>
    ) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {
            // Retrofit returns the same parsed object from each body() call, so the value set is
            // the one just checked.
            pojoMutableLiveData.setValue(response.body())
        }
    }

    override fun onFailure(call: Call<HospitalFacilityTypeResponse>, t: Throwable) {
    }
}
