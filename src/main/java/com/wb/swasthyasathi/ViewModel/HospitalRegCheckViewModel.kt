/*
 * Looks up a hospital's registration status by mobile number through the repository factory,
 * storing and returning the resulting LiveData. mobileNO is nullable and is passed on as is, with
 * no null check here.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.hospregcheck.HospitalRegCheckResponse

class HospitalRegCheckViewModel : ViewModel() {

    private lateinit var regStatus: MutableLiveData<HospitalRegCheckResponse>


    fun getHospRegStatus(authorizationToken: String, mobileNO: String?): MutableLiveData<HospitalRegCheckResponse> {
        regStatus = SwRepository.RepositoryFactory.getHospRegStatus(authorizationToken,mobileNO)
        return regStatus
    }
}
