/*
 * Publishes the GetKeyFuctionariesdatas body from a Retrofit call to the MutableLiveData given at
 * construction; 401 replies, null bodies and failed calls all leave it unchanged.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.keyfunc.GetKeyFuctionariesdatas

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KeyFuctionariesdatasCallback(private val pojoMutableLiveData: MutableLiveData<GetKeyFuctionariesdatas>) : Callback<GetKeyFuctionariesdatas> {
    override fun onResponse(call: Call<GetKeyFuctionariesdatas>, response: Response<GetKeyFuctionariesdatas>) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {

            pojoMutableLiveData.value = response!!.body()
        }
    }

    /**
     * Left empty, so a dropped connection produces no log and no LiveData update.
     */
    override fun onFailure(call: Call<GetKeyFuctionariesdatas>, t: Throwable) {
    }
}
