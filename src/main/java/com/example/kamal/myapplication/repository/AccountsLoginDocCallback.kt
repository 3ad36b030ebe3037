package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.doctorlogin.DoctorLoginResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Posts a parsed doctor login response to the LiveData, and null on a network failure. The 401
 * check comes first, so an unauthorised reply never reaches observers even when it carries a body.
 */
internal class AccountsLoginDocCallback(private val pojoMutableLiveData: MutableLiveData<DoctorLoginResponse>) :
    Callback<DoctorLoginResponse> {


    override fun onResponse(
        call: Call<DoctorLoginResponse>,
        response: Response<DoctorLoginResponse>
    ) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {
            pojoMutableLiveData.setValue(response.body())
        }
    }

    override fun onFailure(call: Call<DoctorLoginResponse>, t: Throwable) {
        pojoMutableLiveData.setValue(null)
    }
}
