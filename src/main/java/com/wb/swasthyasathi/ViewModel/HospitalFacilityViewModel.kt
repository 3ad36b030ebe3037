/*
 * Backs a hospital facility search: states and districts for the location, facility types for the
 * filter, then a paged facility list. Each method passes its arguments to the repository factory,
 * stores the MutableLiveData it returns in a lateinit field and returns that same object, so a
 * later call replaces the field's content.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.StateModel
import com.wb.swasthyasathi.models.activehospital.GetDistrictResponse
import com.wb.swasthyasathi.models.hospitalfacility.HospitalFacilityListResponse
import com.wb.swasthyasathi.models.hospitalfacility.HospitalFacilityTypeResponse

class HospitalFacilityViewModel : ViewModel() {

    private lateinit var states: MutableLiveData<StateModel>
    private lateinit var district: MutableLiveData<GetDistrictResponse>
    private lateinit var facilitydetails: MutableLiveData<HospitalFacilityListResponse>
    private lateinit var facilitytypes: MutableLiveData<HospitalFacilityTypeResponse>
    private val SWRepo = SwRepository()

    fun getStates(authorizationToken: String): MutableLiveData<StateModel> {
        states = SwRepository.RepositoryFactory.getStates(authorizationToken)
        return states
    }

    fun getDist(authorizationToken: String): MutableLiveData<GetDistrictResponse> {
        district = SwRepository.RepositoryFactory.getDist(authorizationToken)
        return district
    }

    fun
    getFacilityTypes(authorizationToken: String): MutableLiveData<HospitalFacilityTypeResponse>{
        facilitytypes = SwRepository.RepositoryFactory.getFacilityTypes(authorizationToken)
        return facilitytypes
    }

    fun
    /**
     * pageNo and pageSize stay strings and pass on unchanged with the codes and type filters, and
     * this class does no number parsing. Fetching the next page means calling again with a new
     * pageNo and observing what that call returns.
     */
    getHospitalFacilityDetails(authorizationToken: String,state_code:String, district_code: String,hospitaltype:String,hospital_facility:String,pageNo:String,pageSize:String)
            : MutableLiveData<HospitalFacilityListResponse>{
        facilitydetails = SwRepository.RepositoryFactory.getHospitalFacilityDetails(authorizationToken,state_code,district_code,hospitaltype,hospital_facility,pageNo,pageSize)
        return facilitydetails
    }



}
