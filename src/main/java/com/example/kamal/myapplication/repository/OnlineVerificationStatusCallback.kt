/*
 * Takes the result of a Retrofit call for EnrollmentVerificationStatusResponse and, when the code
 * is not 401 and a body was parsed, sets it as the value of the given MutableLiveData.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.enrollmentverification.EnrollmentVerificationStatusResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OnlineVerificationStatusCallback(private val pojoMutableLiveData: MutableLiveData<EnrollmentVerificationStatusResponse>) : Callback<EnrollmentVerificationStatusResponse> {
    override fun onResponse(call: Call<EnrollmentVerificationStatusResponse>, response: Response<EnrollmentVerificationStatusResponse>) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        // A 403 or 500 yields a null body in Retrofit, so such replies fall through without any
        // update.
        if (response.body() != null) {

            pojoMutableLiveData.value = response!!.body()
        }
    }

    override fun onFailure(call: Call<EnrollmentVerificationStatusResponse>, t: Throwable) {
    }
}
