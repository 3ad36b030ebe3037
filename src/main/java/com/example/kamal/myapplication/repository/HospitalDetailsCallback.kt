/*
 * Delivers a HospitaldetailsResponse from an asynchronous Retrofit call into the given
 * MutableLiveData; only a reply whose code is not 401 and whose body is non-null updates it.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.hospitaldetailModel.HospitaldetailsResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HospitalDetailsCallback(private val pojoMutableLiveData: MutableLiveData<HospitaldetailsResponse>) : Callback<HospitaldetailsResponse> {
    override fun onResponse(call: Call<HospitaldetailsResponse>, response: Response<HospitaldetailsResponse>) {
        if (response.code() == 401) {
            Log.d("@ Throwable error ", "Throwable")
            return
        }
        if (response.body() != null) {
            pojoMutableLiveData.value = response!!.body()
        }
    }

    /**
     * Transport or conversion errors are only logged with the throwable's text, and the LiveData
     * keeps its value.
     */
    override fun onFailure(call: Call<HospitaldetailsResponse>, t: Throwable) {
        Log.d("@ Throwable error ", "Throwable" + t)
    }
}
