/*
 * Forwards the result of an asynchronous Retrofit call for GetFeedbackListResponse into the
 * MutableLiveData passed in, where observers pick it up.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.feedback.GetFeedbackListResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedbackListCallback(private val pojoMutableLiveData: MutableLiveData<GetFeedbackListResponse>) : Callback<GetFeedbackListResponse> {
    override fun onResponse(call: Call<GetFeedbackListResponse>, response: Response<GetFeedbackListResponse>) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        // Retrofit gives a null body for non-2xx codes, so a 500 reply posts nothing and observers
        // keep the old value.
        if (response.body() != null) {

            pojoMutableLiveData.value = response!!.body()
        }
    }

    override fun onFailure(call: Call<GetFeedbackListResponse>, t: Throwable) {
    }
}
