/*
 * Hands a parsed GetCatchaResponse to the LiveData on success and otherwise only logs a 401, so a
 * failed fetch leaves observers with whatever value they last had.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.feedback.GetCatchaResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CaptchaCallback(private val pojoMutableLiveData: MutableLiveData<GetCatchaResponse>) :
    Callback<GetCatchaResponse> {


    override fun onResponse(
        call: Call<GetCatchaResponse>,
        response: Response<GetCatchaResponse>
    ) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            // Returning here keeps an unauthorised reply away from observers.
            return
        }
        if (response.body() != null) {
            pojoMutableLiveData.setValue(response.body())
        }
    }

    override fun onFailure(call: Call<GetCatchaResponse>, t: Throwable) {
    }
}
