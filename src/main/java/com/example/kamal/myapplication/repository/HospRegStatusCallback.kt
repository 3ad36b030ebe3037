/*
 * Completes a Retrofit request for HospitalRegCheckResponse by writing its body into the
 * MutableLiveData handed in at construction, which is the only output of the class.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.hospregcheck.HospitalRegCheckResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HospRegStatusCallback(private val pojoMutableLiveData: MutableLiveData<HospitalRegCheckResponse>) : Callback<HospitalRegCheckResponse> {
    override fun onResponse(call: Call<HospitalRegCheckResponse>, response: Response<HospitalRegCheckResponse>) {
        // A 401 stops here after a debug log, before the body check, so nothing is published.
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {

            pojoMutableLiveData.value = response!!.body()
        }
    }

    override fun onFailure(call: Call<HospitalRegCheckResponse>, t: Throwable) {
    }
}
