/*
 * Writes each non-null preAuthResponse body from a Retrofit call into the MutableLiveData supplied
 * at construction, the only output of this callback.
 */
package com.example.kamal.myapplication.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.wb.swasthyasathi.models.accounts.preauth.preAuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PreauthInfoCallback(private val pojoMutableLiveData: MutableLiveData<preAuthResponse>): Callback<preAuthResponse> {
    override fun onResponse(call: Call<preAuthResponse>, response: Response<preAuthResponse>) {
        // Checked first: on a 401 only a log line is written, and observers keep whatever value
        // they last saw.
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
        } else if (response.body() != null) {
            pojoMutableLiveData.value = response.body()
        }
    }
    override fun onFailure(call: Call<preAuthResponse>, t: Throwable) {
    }

}
