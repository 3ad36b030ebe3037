/*
 * Delivers a card balance response to the caller's LiveData when the reply is 2xx with a body. A
 * 401 is logged, and other errors and failures change nothing.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.cardbalance.CardbalanceResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CardbalanceCallback (private val pojoMutableLiveData: MutableLiveData<CardbalanceResponse>) :
    Callback<CardbalanceResponse> {


    override fun onResponse(
        call: Call<CardbalanceResponse>,
        response: Response<CardbalanceResponse>
    ) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        // A 204 reply gives a null body and is skipped, so this class never publishes null.
        if (response.body() != null) {
            pojoMutableLiveData.setValue(response.body())
        }
    }

    override fun onFailure(call: Call<CardbalanceResponse>, t: Throwable) {
    }
}
