/*
 * Backs a doctor search with state, district, speciality and active-hospital lists alongside a
 * paged doctor list. Every method passes its arguments straight to SwRepository.RepositoryFactory,
 * keeps the returned LiveData in its own lateinit field and returns it. Each call therefore gives
 * a new object to observe.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.StateModel
import com.wb.swasthyasathi.models.activehospital.GetDistrictResponse
import com.wb.swasthyasathi.models.activehospital.hospitalactive.GetActiveHospitalsResponse
import com.wb.swasthyasathi.models.doctors.GetDoctorlistResponse
import com.wb.swasthyasathi.models.speciality.GetDoctorSpecialityList

class DoctorlistViewModel : ViewModel() {

    private val SWRepo = SwRepository()
    private lateinit var states: MutableLiveData<StateModel>
    private lateinit var district: MutableLiveData<GetDistrictResponse>
    private lateinit var doctorlist: MutableLiveData<GetDoctorlistResponse>
    private lateinit var doctorSpecialityList: MutableLiveData<GetDoctorSpecialityList>
    private lateinit var activeHospitals: MutableLiveData<GetActiveHospitalsResponse>

    fun getStates(authorizationToken: String): MutableLiveData<StateModel> {
        states = SwRepository.RepositoryFactory.getStates(authorizationToken)
        return states
    }

    fun getDist(authorizationToken: String): MutableLiveData<GetDistrictResponse> {
        district = SwRepository.RepositoryFactory.getDist(authorizationToken)
        return district
    }

    /**
     * Nine string arguments are forwarded to getDoctors in exactly this order. Because all of them
     * are Strings, swapping two, such as hospitalCode and doctorName, still compiles but sends the
     * values as the wrong filters.
     */
    fun getDoctorList(authorizationToken: String,state_code:String,district_code:String,hospitaltype:String,hospitalCode:String,doctorName:String,specialityOfTheDoctor:String,pageNo:String,pageSize:String): MutableLiveData<GetDoctorlistResponse> {
        doctorlist = SwRepository.RepositoryFactory.getDoctors(authorizationToken,state_code,district_code,hospitaltype,hospitalCode,doctorName,specialityOfTheDoctor,pageNo,pageSize)
        return doctorlist
    }

    /**
     * Makes the same call as ActiveHospitalViewModel.getActiveHospitalList: getAciveHospitals with
     * identical arguments.
     */
    fun getActiveHospitalList(authorizationToken: String,state_code:String,district_code:String,hospitaltype:String,hospitalgrade:String,pageNo:String,pageSize:String): MutableLiveData<GetActiveHospitalsResponse> {
        activeHospitals = SwRepository.RepositoryFactory.getAciveHospitals(authorizationToken,state_code,district_code,hospitaltype,hospitalgrade,pageNo,pageSize)
        return activeHospitals
    }

    /**
     * Takes only the token, so the specialities list is not narrowed by the state, district or
     * hospital passed to the other methods.
     */
    fun GetDoctorSpecialities(authorizationToken: String): MutableLiveData<GetDoctorSpecialityList> {
        doctorSpecialityList = SwRepository.RepositoryFactory.GetDoctorSpecialities(authorizationToken)
        return doctorSpecialityList
    }
}
