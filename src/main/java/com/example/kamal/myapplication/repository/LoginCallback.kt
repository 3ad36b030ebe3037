/*
 * Publishes a loginModel from a Retrofit response into the shared MutableLiveData; the caller
 * keeps and observes that LiveData, while this callback only writes to it.
 */
package com.example.kamal.myapplication.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.wb.swasthyasathi.models.loginModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginCallback(private val pojoMutableLiveData: MutableLiveData<loginModel>): Callback<loginModel> {
    override fun onResponse(call: Call<loginModel>, response: Response<loginModel>) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
        } else if (response.body() != null) {
            // setValue needs the main thread, and Retrofit's enqueue delivers onResponse there on
            // Android.
            pojoMutableLiveData.value = response.body()
        }
    }
    override fun onFailure(call: Call<loginModel>, t: Throwable) {
    }
}
