/*
 * Routes a UsersByDepartmentResponse from a Retrofit response into the MutableLiveData passed in,
 * the only place this callback stores a result.
 */
package com.example.kamal.myapplication.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.wb.swasthyasathi.models.teams.UsersByDepartmentResponse
import retrofit2.Call
import retrofit2.Callback

class UserByContactCallback(private val pojoMutableLiveData: MutableLiveData<UsersByDepartmentResponse>) :Callback<UsersByDepartmentResponse> {
    override fun onResponse(call: Call<UsersByDepartmentResponse>, response: retrofit2.Response<UsersByDepartmentResponse>) {
        // Only the status code is tested here; a 401 logs a message and posts nothing.
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
        } else if (response.body() != null) {
            // LiveData.setValue must run on the main thread, which is where Retrofit's enqueue
            // calls onResponse on Android.
            pojoMutableLiveData.value = response.body()
        }
    }
    override fun onFailure(call: Call<UsersByDepartmentResponse>, t: Throwable) {
    }
}
