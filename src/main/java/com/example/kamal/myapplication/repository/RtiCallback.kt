/*
 * Sets the RtiResponse body of a finished Retrofit call as the value of the MutableLiveData given
 * at construction, unless the code is 401 or the body is null.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.rti.RtiResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RtiCallback(private val pojoMutableLiveData: MutableLiveData<RtiResponse>) : Callback<RtiResponse> {
    override fun onResponse(call: Call<RtiResponse>, response: Response<RtiResponse>) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {

            pojoMutableLiveData.value = response!!.body()
        }
    }

    /**
     * Failed calls are ignored entirely, with no log and no update.
     */
    override fun onFailure(call: Call<RtiResponse>, t: Throwable) {
    }
}
