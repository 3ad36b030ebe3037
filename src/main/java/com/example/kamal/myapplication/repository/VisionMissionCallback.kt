/*
 * Feeds the VisionMissionResponse from a Retrofit call into a caller-owned MutableLiveData, the
 * sole channel back to the code that started the request.
 */
package com.example.kamal.myapplication.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.wb.swasthyasathi.models.visionmision.VisionMissionResponse
import retrofit2.Call
import retrofit2.Callback

class VisionMissionCallback(private val pojoMutableLiveData: MutableLiveData<VisionMissionResponse>) :Callback<VisionMissionResponse> {
    /**
     * For example, a 200 with a parsed body is posted, a 401 is logged, and a 404 with a null body
     * does nothing.
     */
    override fun onResponse(call: Call<VisionMissionResponse>, response: retrofit2.Response<VisionMissionResponse>) {
        if (response.code() == 401) {
            Log.d("@ authencation error ", "CLIENT TOKEN EXPIRED")
        } else if (response.body() != null) {
            pojoMutableLiveData.value = response.body()
        }
    }
    override fun onFailure(call: Call<VisionMissionResponse>, t: Throwable) {
    }
}
