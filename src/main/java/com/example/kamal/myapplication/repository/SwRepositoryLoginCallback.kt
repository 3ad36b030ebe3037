package com.example.kamal.myapplication.repository

import androidx.lifecycle.MutableLiveData
import com.wb.swasthyasathi.models.loginModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Unlike the other callbacks, this one has no 401 branch: any response carrying a non-null body is
 * posted, and null on a network failure.
 */
class SwRepositoryLoginCallback(private val pojoMutableLiveData: MutableLiveData<loginModel>): Callback<loginModel> {
    override fun onResponse(call: Call<loginModel>, response: Response<loginModel>) {
        // Error responses give a null body in Retrofit, so they post nothing.
        if (response.body() != null) {
            pojoMutableLiveData.value = response.body()
        }
    }

    override fun onFailure(call: Call<loginModel>, t: Throwable) {
        pojoMutableLiveData.value = null
    }

}
