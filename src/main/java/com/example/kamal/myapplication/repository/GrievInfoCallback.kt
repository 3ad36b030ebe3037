/*
 * Receives the outcome of a Retrofit call and hands a non-null grivanceResponse body to the
 * MutableLiveData passed in, so observers of that LiveData get the result.
 */
package com.example.kamal.myapplication.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.wb.swasthyasathi.models.accounts.griev.grivanceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GrievInfoCallback(private val pojoMutableLiveData: MutableLiveData<grivanceResponse>): Callback<grivanceResponse> {
    override fun onResponse(call: Call<grivanceResponse>, response: Response<grivanceResponse>) {
        // A 401 is checked before the body, so it is only logged and nothing is posted.
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
        } else if (response.body() != null) {
            pojoMutableLiveData.value = response.body()
        }
    }

    override fun onFailure(call: Call<grivanceResponse>, t: Throwable) {
    }

}
