/*
 * Routes the result of an active-hospitals request into the caller's LiveData. A parsed body is
 * published, while a 401, any other non-2xx reply or a network failure leaves the current value
 * untouched.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.activehospital.hospitalactive.GetActiveHospitalsResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ActiveHospitalsCallback(private val pojoMutableLiveData: MutableLiveData<GetActiveHospitalsResponse>) :
    Callback<GetActiveHospitalsResponse> {


    override fun onResponse(
        call: Call<GetActiveHospitalsResponse>,
        response: Response<GetActiveHospitalsResponse>
    ) {
        // The status check runs before the body check, so a 401 is only logged.
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {
            pojoMutableLiveData.setValue(response.body())
        }
    }

    override fun onFailure(call: Call<GetActiveHospitalsResponse>, t: Throwable) {
    }
}
