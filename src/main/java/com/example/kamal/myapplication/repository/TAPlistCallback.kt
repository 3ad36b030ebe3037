/*
 * Delivers a TAPListModel from a Retrofit call into the caller's MutableLiveData, and logs a
 * failed request together with its Throwable instead of ignoring it.
 */
package com.example.kamal.myapplication.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.wb.swasthyasathi.models.TAPListModel
import retrofit2.Call
import retrofit2.Callback

class TAPlistCallback(private val pojoMutableLiveData: MutableLiveData<TAPListModel>) :Callback<TAPListModel> {
    override fun onResponse(call: Call<TAPListModel>, response: retrofit2.Response<TAPListModel>) {
        if (response.code() == 401) {
            Log.d("@ Throwable error ", "Throwable")
        } else if (response.body() != null) {
            pojoMutableLiveData.value = response.body()
        }
    }
    override fun onFailure(call: Call<TAPListModel>, t: Throwable) {
        // String concatenation calls t.toString(), which gives the exception class and message.
        Log.d("@ Throwable error ", "Throwable" + t)
    }
}
