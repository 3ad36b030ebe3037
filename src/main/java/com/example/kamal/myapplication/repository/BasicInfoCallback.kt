/*
 * Publishes a parsed hospital basic-information response to the LiveData it was built with. 401
 * replies are logged and dropped, and failed calls post nothing, so observers see only successful
 * bodies.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.accounts.basic.HospitalbasicInformationResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class BasicInfoCallback (private val pojoMutableLiveData: MutableLiveData<HospitalbasicInformationResponse>) :
    Callback<HospitalbasicInformationResponse> {


    override fun onResponse(
        call: Call<HospitalbasicInformationResponse>,
        response: Response<HospitalbasicInformationResponse>
    ) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        // Retrofit gives a body only for 2xx replies, so error codes other than 401 also pass
        // through here without an update.
        if (response.body() != null) {
            pojoMutableLiveData.setValue(response.body())
        }
    }

    override fun onFailure(call: Call<HospitalbasicInformationResponse>, t: Throwable) {
    }
}
