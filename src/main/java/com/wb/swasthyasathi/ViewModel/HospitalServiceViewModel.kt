/*
 * Handles the search for hospital services: states, districts and service types feed the filter,
 * and a paged call fetches service details. Every method forwards to the repository factory, saves
 * the returned MutableLiveData in a lateinit field and returns it, and each call overwrites that
 * field.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.StateModel
import com.wb.swasthyasathi.models.activehospital.GetDistrictResponse
import com.wb.swasthyasathi.models.hospitalservice.HospitalServiceDetailsResposnse
import com.wb.swasthyasathi.models.hospitalservice.HospitalServiceTypeResponse

class HospitalServiceViewModel : ViewModel() {

    private lateinit var states: MutableLiveData<StateModel>
    private lateinit var district: MutableLiveData<GetDistrictResponse>
    private lateinit var servicedetails: MutableLiveData<HospitalServiceDetailsResposnse>
    private lateinit var servicetype: MutableLiveData<HospitalServiceTypeResponse>

    fun getStates(authorizationToken: String): MutableLiveData<StateModel> {
        states = SwRepository.RepositoryFactory.getStates(authorizationToken)
        return states
    }

    fun getDist(authorizationToken: String): MutableLiveData<GetDistrictResponse> {
        district = SwRepository.RepositoryFactory.getDist(authorizationToken)
        return district
    }

    fun
    getServiceTypes(authorizationToken:String): MutableLiveData<HospitalServiceTypeResponse>{
        servicetype = SwRepository.RepositoryFactory.getServiceTypes(authorizationToken)
        return servicetype
    }

    fun
    /**
     * The seven strings go to the repository in this exact order, and pageNo and pageSize are not
     * parsed here, so the caller pages by passing a new pageNo. Because every parameter is a
     * String, a swapped argument would still compile.
     */
    getHospitalServiceDetails(authorizationToken: String,state_code:String, district_code: String,hospitaltype:String,ServiceType:String,pageNo:String,pageSize:String):MutableLiveData<HospitalServiceDetailsResposnse>{
        servicedetails = SwRepository.RepositoryFactory.getHospitalServiceDetails(authorizationToken,state_code,district_code,hospitaltype,ServiceType,pageNo,pageSize)
        return servicedetails
    }

}
