/*
 * Carries a DepartmentResponse from a finished call into the LiveData it holds. Successful bodies
 * are set, a 401 is only logged, and errors or failures produce no update.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.teams.DepartmentResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ContactTypesCallback (private val pojoMutableLiveData: MutableLiveData<DepartmentResponse>) :
    Callback<DepartmentResponse> {


    override fun onResponse(
        call: Call<DepartmentResponse>,
        response: Response<DepartmentResponse>
    ) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        // Retrofit fills the body only for 2xx codes, so this test also filters out other 4xx and
        // 5xx replies.
        if (response.body() != null) {
            pojoMutableLiveData.setValue(response.body())
        }
    }

    override fun onFailure(call: Call<DepartmentResponse>, t: Throwable) {
    }
}
