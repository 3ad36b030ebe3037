/*
 * Hands a non-null triggerResponse body from a Retrofit call to the MutableLiveData held by the
 * caller, whose observers then react to it.
 */
package com.example.kamal.myapplication.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.wb.swasthyasathi.models.accounts.triggers.triggerResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TriggerInfoCallback(private val pojoMutableLiveData: MutableLiveData<triggerResponse>): Callback<triggerResponse> {
    override fun onResponse(call: Call<triggerResponse>, response: Response<triggerResponse>) {
        // A 401 response never reaches the LiveData; it is only written to the debug log.
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
        } else if (response.body() != null) {
            pojoMutableLiveData.value = response.body()
        }
    }

    override fun onFailure(call: Call<triggerResponse>, t: Throwable) {
    }

}
