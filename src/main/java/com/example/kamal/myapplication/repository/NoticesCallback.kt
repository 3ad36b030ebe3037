/*
 * Routes the NoticeResponse body of a finished Retrofit call into the MutableLiveData passed in,
 * skipping 401 replies and null bodies.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.notice.NoticeResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoticesCallback(private val pojoMutableLiveData: MutableLiveData<NoticeResponse>) : Callback<NoticeResponse> {
    override fun onResponse(call: Call<NoticeResponse>, response: Response<NoticeResponse>) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {

            // Each accepted reply overwrites the previous value, so observers see only the latest
            // notices response.
            pojoMutableLiveData.value = response!!.body()
        }
    }

    override fun onFailure(call: Call<NoticeResponse>, t: Throwable) {
    }
}
