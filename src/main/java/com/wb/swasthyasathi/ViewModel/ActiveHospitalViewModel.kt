/*
 * Fetches hospital-search data: state, district and grade lists, a paged list of active hospitals,
 * hospitals near a location, and an is-active result. Each method forwards its arguments unchanged
 * to SwRepository.RepositoryFactory, stores the returned LiveData in its own lateinit field and
 * returns it. Repeated calls therefore hand back new objects rather than pushing into one stream.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.SimpleResponse
import com.wb.swasthyasathi.models.StateModel
import com.wb.swasthyasathi.models.activehospital.GetDistrictResponse
import com.wb.swasthyasathi.models.activehospital.GradeResponse
import com.wb.swasthyasathi.models.activehospital.hospitalactive.GetActiveHospitalsResponse
import com.wb.swasthyasathi.models.nearbyhosp.NearbyHospitalResponse

class ActiveHospitalViewModel : ViewModel() {

    private val SWRepo = SwRepository()
    private lateinit var states: MutableLiveData<StateModel>
    private lateinit var district: MutableLiveData<GetDistrictResponse>
    private lateinit var grade: MutableLiveData<GradeResponse>
    private lateinit var activeHospitals: MutableLiveData<GetActiveHospitalsResponse>
    private lateinit var HospitalIsactive: MutableLiveData<SimpleResponse>
    private lateinit var nearbyHospitals: MutableLiveData<NearbyHospitalResponse>

    fun getStates(authorizationToken: String): MutableLiveData<StateModel> {
        states = SwRepository.RepositoryFactory.getStates(authorizationToken)
        return states
    }

    fun getDist(authorizationToken: String): MutableLiveData<GetDistrictResponse> {
        district = SwRepository.RepositoryFactory.getDist(authorizationToken)
        return district
    }

    fun getGrades(authorizationToken: String): MutableLiveData<GradeResponse> {
        grade = SwRepository.RepositoryFactory.getGrade(authorizationToken)
        return grade
    }

    /**
     * pageNo and pageSize are strings forwarded as-is to getAciveHospitals. Moving to another page
     * means calling again and observing the new LiveData.
     */
    fun getActiveHospitalList(authorizationToken: String,state_code:String,district_code:String,hospitaltype:String,hospitalgrade:String,pageNo:String,pageSize:String): MutableLiveData<GetActiveHospitalsResponse> {
        activeHospitals = SwRepository.RepositoryFactory.getAciveHospitals(authorizationToken,state_code,district_code,hospitaltype,hospitalgrade,pageNo,pageSize)
        return activeHospitals
    }

    /**
     * latitude, longitude and distance arrive as strings, so the caller does any number formatting
     * before this call.
     */
    fun getNearByHospitalList(authorizationToken: String,latitude:String,longitude:String,distance:String): MutableLiveData<NearbyHospitalResponse> {
        nearbyHospitals = SwRepository.RepositoryFactory.getNearByHospitals(authorizationToken,latitude,longitude,distance)
        return nearbyHospitals
    }

    /**
     * Takes only the token, so this result does not depend on the location or filters given to the
     * other methods.
     */
    fun GetNearestHospitalIsactive(authorizationToken: String): MutableLiveData<SimpleResponse> {
        HospitalIsactive = SwRepository.RepositoryFactory.GetNearestHospitalIsactive(authorizationToken)
        return HospitalIsactive
    }
}
