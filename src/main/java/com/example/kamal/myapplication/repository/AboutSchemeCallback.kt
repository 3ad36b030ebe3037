package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.aboutscheme.AboutSchemeResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Forwards each parsed AboutSchemeResponse to the LiveData, and null on a network failure.
 * Observers get no signal on 401 or on a non-2xx code.
 */
internal class AboutSchemeCallback(private val pojoMutableLiveData: MutableLiveData<AboutSchemeResponse>) :
    Callback<AboutSchemeResponse> {


    override fun onResponse(
        call: Call<AboutSchemeResponse>,
        response: Response<AboutSchemeResponse>
    ) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        // The null check also covers 2xx replies with an empty body.
        if (response.body() != null) {
            pojoMutableLiveData.setValue(response.body())
        }
    }

    override fun onFailure(call: Call<AboutSchemeResponse>, t: Throwable) {
        pojoMutableLiveData.setValue(null)
    }
}
