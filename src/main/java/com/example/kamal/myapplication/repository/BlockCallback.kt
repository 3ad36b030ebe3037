/*
 * Feeds a successful block response into the held LiveData. Observers never hear of 401s, error
 * codes or network failures.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.activehospital.GetBlockResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class BlockCallback(private val pojoMutableLiveData: MutableLiveData<GetBlockResponse>) :
    Callback<GetBlockResponse> {


    override fun onResponse(
        call: Call<GetBlockResponse>,
        response: Response<GetBlockResponse>
    ) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {
            // setValue must run on the main thread, which holds when the call is enqueued with
            // Retrofit's default Android callback executor.
            pojoMutableLiveData.setValue(response.body())
        }
    }

    override fun onFailure(call: Call<GetBlockResponse>, t: Throwable) {
    }
}
