/*
 * Publishes a doctor speciality list to the caller's LiveData when the call returns a 2xx body. A
 * 401 is logged and skipped, and other errors and failures post nothing.
 */
package com.example.kamal.myapplication.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.wb.swasthyasathi.models.speciality.GetDoctorSpecialityList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DoctorSpecialitiesCallback(private val pojoMutableLiveData: MutableLiveData<GetDoctorSpecialityList>) :
    Callback<GetDoctorSpecialityList> {


    override fun onResponse(
        call: Call<GetDoctorSpecialityList>,
        response: Response<GetDoctorSpecialityList>
    ) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
            return
        }
        if (response.body() != null) {
            // setValue notifies active observers at once and needs the main thread, which
            // Retrofit's Android executor provides for enqueued calls.
            pojoMutableLiveData.setValue(response.body())
        }
    }

    override fun onFailure(call: Call<GetDoctorSpecialityList>, t: Throwable) {
    }
}
