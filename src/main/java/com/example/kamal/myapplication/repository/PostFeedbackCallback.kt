/*
 * Carries the SimpleResponse returned by a Retrofit call into a MutableLiveData owned by the
 * caller, which observes it for the outcome.
 */
package com.example.kamal.myapplication.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.wb.swasthyasathi.models.SimpleResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostFeedbackCallback(private val pojoMutableLiveData: MutableLiveData<SimpleResponse>): Callback<SimpleResponse> {
    override fun onResponse(call: Call<SimpleResponse>, response: Response<SimpleResponse>) {
        // Retrofit leaves body() null for any non-2xx code, so a 500, for example, falls past both
        // branches and posts nothing.
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
        } else if (response.body() != null) {
            pojoMutableLiveData.value = response.body()
        }
    }
    override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
    }
}
