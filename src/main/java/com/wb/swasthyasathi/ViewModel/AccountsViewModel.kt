/*
 * Exposes account queries by forwarding each method's arguments unchanged to
 * SwRepository.RepositoryFactory. These cover hospital basic info, claims, preauthorisations,
 * triggers and grievances, plus state and district lists. Every method overwrites its own lateinit
 * field with the LiveData it gets back and returns that object. A second call therefore yields a
 * new object, and observers of the earlier one are not moved to it. The fields are written here
 * and only read right after assignment, so none is read uninitialised.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.StateModel
import com.wb.swasthyasathi.models.accounts.basic.HospitalbasicInformationResponse
import com.wb.swasthyasathi.models.accounts.claims.ClaimResponse
import com.wb.swasthyasathi.models.accounts.griev.grivanceResponse
import com.wb.swasthyasathi.models.accounts.preauth.preAuthResponse
import com.wb.swasthyasathi.models.accounts.triggers.triggerResponse
import com.wb.swasthyasathi.models.activehospital.GetDistrictResponse

class AccountsViewModel : ViewModel() {

  private val SWRepo = SwRepository()
    private lateinit var basicInfo: MutableLiveData<HospitalbasicInformationResponse>
    private lateinit var claimInfo: MutableLiveData<ClaimResponse>
    private lateinit var preauthInfo: MutableLiveData<preAuthResponse>
    private lateinit var triggerInfo: MutableLiveData<triggerResponse>
    private lateinit var grievInfo: MutableLiveData<grivanceResponse>
    private lateinit var states: MutableLiveData<StateModel>
    private lateinit var district: MutableLiveData<GetDistrictResponse>

    fun basicInfo( token:String,userid:String,phone:String): MutableLiveData<HospitalbasicInformationResponse> {
        basicInfo = SwRepository.RepositoryFactory.basicInfo(token, userid,phone)
        return basicInfo
    }

    /**
     * flag goes ahead of userid, matching the argument order of RepositoryFactory.claimInfo. None
     * of the other date-ranged queries takes a flag.
     */
    fun claimInfo( token:String,flag:String,userid:String,phone:String,dateStart:String,dateEnd:String ,stateCode:String , districtCode :String): MutableLiveData<ClaimResponse> {
        claimInfo = SwRepository.RepositoryFactory.claimInfo(token,flag, userid,phone,dateStart,dateEnd, stateCode,districtCode)
        return claimInfo
    }

    /**
     * dateStart, dateEnd, stateCode and districtCode pass through as plain strings with no parsing
     * or checking. Their format is whatever the repository expects.
     */
    fun preauthInfo( token:String,userid:String,phone:String,dateStart:String,dateEnd:String ,stateCode:String , districtCode :String): MutableLiveData<preAuthResponse> {
        preauthInfo = SwRepository.RepositoryFactory.preauthInfo(token, userid,phone,dateStart,dateEnd, stateCode,districtCode)
        return preauthInfo
    }

    fun triggersInfo( token:String,userid:String,phone:String,dateStart:String,dateEnd:String ,stateCode:String , districtCode :String): MutableLiveData<triggerResponse> {
        triggerInfo = SwRepository.RepositoryFactory.triggerInfo(token, userid,phone,dateStart,dateEnd, stateCode,districtCode)
        return triggerInfo
    }

    fun grievInfo( token:String,userid:String,phone:String,dateStart:String,dateEnd:String ,stateCode:String , districtCode :String): MutableLiveData<grivanceResponse> {
        grievInfo = SwRepository.RepositoryFactory.grievInfo(token, userid,phone,dateStart,dateEnd, stateCode,districtCode)
        return grievInfo
    }

    fun getStates(authorizationToken: String): MutableLiveData<StateModel> {
        states = SwRepository.RepositoryFactory.getStates(authorizationToken)
        return states
    }
    /**
     * Takes only the token, not a state code, so the district list is not narrowed by any state
     * chosen through these methods.
     */
    fun getDist(authorizationToken: String): MutableLiveData<GetDistrictResponse> {
        district = SwRepository.RepositoryFactory.getDist(authorizationToken)
        return district
    }
}
