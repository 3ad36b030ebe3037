/*
 * Passes a StateModel from a Retrofit response to the MutableLiveData given in the constructor,
 * skipping 401 responses and null bodies.
 */
package com.example.kamal.myapplication.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.wb.swasthyasathi.models.StateModel
import retrofit2.Call
import retrofit2.Callback

class StatesCallback(private val pojoMutableLiveData: MutableLiveData<StateModel>) :Callback<StateModel> {
    override fun onResponse(call: Call<StateModel>, response: retrofit2.Response<StateModel>) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
        } else if (response.body() != null) {
            // Posting replaces any earlier value, so observers see only the latest StateModel.
            pojoMutableLiveData.value = response.body()
        }
    }
    override fun onFailure(call: Call<StateModel>, t: Throwable) {
    }
}
