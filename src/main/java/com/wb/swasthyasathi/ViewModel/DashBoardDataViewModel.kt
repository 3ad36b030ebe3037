package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.SliderResponse

/**
 * A new fetch on each call replaces dashboardData, so callers must observe the returned LiveData.
 */
class DashBoardDataViewModel : ViewModel() {
    private lateinit var dashboardData: MutableLiveData<SliderResponse>

    fun getDashboardData(authorizationToken: String): MutableLiveData<SliderResponse> {
        dashboardData = SwRepository.RepositoryFactory.getDashboardData(authorizationToken)
        return dashboardData
    }
}
