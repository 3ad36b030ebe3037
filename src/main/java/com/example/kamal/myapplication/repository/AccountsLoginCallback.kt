package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.accounts.accountsLoginResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Posts a parsed login response to the caller's LiveData, and null on failure. Nothing is posted
 * on 401 or on a null body, so the caller cannot tell these from no reply.
 */
internal class AccountsLoginCallback(private val pojoMutableLiveData: MutableLiveData<accountsLoginResponse>) :
    Callback<accountsLoginResponse> {


    override fun onResponse(
        call: Call<accountsLoginResponse>,
        response: Response<accountsLoginResponse>
    ) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        // setValue requires the main thread, where Retrofit's Android callbacks run by default.
        if (response.body() != null) {
            pojoMutableLiveData.setValue(response.body())
        }
    }

    override fun onFailure(call: Call<accountsLoginResponse>, t: Throwable) {
        pojoMutableLiveData.setValue(null)
    }
}
