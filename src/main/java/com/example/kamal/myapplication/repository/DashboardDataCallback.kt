/*
 * Sets a parsed SliderResponse on the LiveData when a call succeeds with a body. A 401 and a
 * network or conversion failure go to the debug log instead, and the LiveData keeps its old value.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.SliderResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DashboardDataCallback (private val pojoMutableLiveData: MutableLiveData<SliderResponse>) :
    Callback<SliderResponse> {


    override fun onResponse(
        call: Call<SliderResponse>,
        response: Response<SliderResponse>
    ) {
        if (response.code() == 401) {
            Log.d("@ Throwable error ", "Throwable")
            return
        }
        if (response.body() != null) {
            pojoMutableLiveData.setValue(response.body())
        }
    }

    override fun onFailure(call: Call<SliderResponse>, t: Throwable) {
        // String concatenation logs only the text from the throwable's toString, not its stack
        // trace.
        Log.d("@ Throwable error ", "Throwable" + t)
    }
}
