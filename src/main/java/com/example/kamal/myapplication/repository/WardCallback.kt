/*
 * Puts the GetWardResponse body of a Retrofit call into the MutableLiveData supplied at
 * construction, so its observers receive the result.
 */
package com.example.kamal.myapplication.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.wb.swasthyasathi.models.activehospital.GetWardResponse
import retrofit2.Call
import retrofit2.Callback

class WardCallback(private val pojoMutableLiveData: MutableLiveData<GetWardResponse>) :Callback<GetWardResponse> {
    override fun onResponse(call: Call<GetWardResponse>, response: retrofit2.Response<GetWardResponse>) {
        // The 401 check runs ahead of the body check and only logs; other codes post only when
        // body() is non-null.
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
        } else if (response.body() != null) {
            pojoMutableLiveData.value = response.body()
        }
    }
    override fun onFailure(call: Call<GetWardResponse>, t: Throwable) {
    }
}
