/*
 * Receives the reply to a Retrofit call for HospitalServiceDetailsResposnse and, when it is not a
 * 401 and carries a body, stores that body in the injected MutableLiveData.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.hospitalservice.HospitalServiceDetailsResposnse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HospitalServiceDetailsCallback(private val pojoMutableLiveData: MutableLiveData<HospitalServiceDetailsResposnse>) : Callback<HospitalServiceDetailsResposnse> {
    override fun onResponse(call: Call<HospitalServiceDetailsResposnse>, response: Response<HospitalServiceDetailsResposnse>) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {

            // Assigning value needs the main thread, so this depends on Retrofit delivering its
            // callbacks there.
            pojoMutableLiveData.value = response!!.body()
        }
    }

    override fun onFailure(call: Call<HospitalServiceDetailsResposnse>, t: Throwable) {
    }
}
