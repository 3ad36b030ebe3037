/*
 * Pushes a parsed ClaimResponse to the LiveData supplied at construction. Only a 2xx reply with a
 * body updates it, and every other outcome leaves the previous value in place.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.accounts.claims.ClaimResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ClaimInfoCallback(private val pojoMutableLiveData: MutableLiveData<ClaimResponse>) :
    Callback<ClaimResponse> {


    override fun onResponse(
        call: Call<ClaimResponse>,
        response: Response<ClaimResponse>
    ) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {
            pojoMutableLiveData.setValue(response.body())
        }
    }

    /**
     * Retrofit calls this for network errors and for bodies the converter cannot parse, and
     * neither case updates the LiveData.
     */
    override fun onFailure(call: Call<ClaimResponse>, t: Throwable) {
    }
}
