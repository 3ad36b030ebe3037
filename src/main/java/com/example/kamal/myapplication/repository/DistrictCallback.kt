/*
 * Moves a parsed district list into the LiveData on a 2xx reply with a body. A 401 is logged and
 * dropped, and failures are silent, so observers only ever see successful results.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.activehospital.GetDistrictResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DistrictCallback(private val pojoMutableLiveData: MutableLiveData<GetDistrictResponse>) :
    Callback<GetDistrictResponse> {


    override fun onResponse(
        call: Call<GetDistrictResponse>,
        response: Response<GetDistrictResponse>
    ) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {
            // A later reply overwrites an earlier one, whichever request was sent first.
            pojoMutableLiveData.setValue(response.body())
        }
    }

    override fun onFailure(call: Call<GetDistrictResponse>, t: Throwable) {
    }
}
