/*
 * Forwards a PackageListImplantIdResponse from a Retrofit callback into the given MutableLiveData;
 * the class holds no state besides that reference.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.packagemodule.PackageListImplantIdResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackageListImplantIdCallback(private val pojoMutableLiveData: MutableLiveData<PackageListImplantIdResponse>) : Callback<PackageListImplantIdResponse> {
    override fun onResponse(call: Call<PackageListImplantIdResponse>, response: Response<PackageListImplantIdResponse>) {
        // The 401 check comes before the body check, so a reply with that code never updates the
        // LiveData, whatever it contains.
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {

            pojoMutableLiveData.value = response!!.body()
        }
    }

    override fun onFailure(call: Call<PackageListImplantIdResponse>, t: Throwable) {
        Log.d("@ onFailure error ", "Throwable" + t)
    }
}
