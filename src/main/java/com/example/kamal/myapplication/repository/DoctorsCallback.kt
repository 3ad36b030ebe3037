/*
 * Passes a parsed doctor list response to the LiveData given at construction. Only a 2xx reply
 * with a body updates it, while a 401 is logged and failures are ignored.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.doctors.GetDoctorlistResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DoctorsCallback(private val pojoMutableLiveData: MutableLiveData<GetDoctorlistResponse>) :
    Callback<GetDoctorlistResponse> {


    override fun onResponse(
        call: Call<GetDoctorlistResponse>,
        response: Response<GetDoctorlistResponse>
    ) {
        if (response.code() == 401) {
            // Returning here skips the body check, so the LiveData is untouched for a 401.
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {
            pojoMutableLiveData.setValue(response.body())
        }
    }

    override fun onFailure(call: Call<GetDoctorlistResponse>, t: Throwable) {
    }
}
