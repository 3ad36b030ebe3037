/*
 * Stores a SimpleResponse from a finished call in the caller's LiveData. It is set only for a 2xx
 * reply with a body, and 401s, other errors and failures change nothing.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.SimpleResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class NearestHospitalIsactiveCallback (private val pojoMutableLiveData: MutableLiveData<SimpleResponse>) :
    Callback<SimpleResponse> {


    override fun onResponse(
        call: Call<SimpleResponse>,
        response: Response<SimpleResponse>
    ) {
        // 401 is the only status tested by number, and every other code relies on the body test
        // below.
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {
            pojoMutableLiveData.setValue(response.body())
        }
    }

    override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
    }
}
