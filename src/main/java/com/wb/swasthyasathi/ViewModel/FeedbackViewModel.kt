/*
 * Supplies a feedback form with lookup data and a submit call, and each method forwards its
 * arguments to the repository factory and returns the MutableLiveData it gets back. The location
 * lookups form a chain: block takes state and district codes, municipality adds the block code,
 * and ward adds the municipality code, so a caller gathers the codes in that order. Each method
 * also stores its result in its own lateinit field, overwriting whatever an earlier call left
 * there.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.SimpleResponse
import com.wb.swasthyasathi.models.StateModel
import com.wb.swasthyasathi.models.activehospital.GetBlockResponse
import com.wb.swasthyasathi.models.activehospital.GetDistrictResponse
import com.wb.swasthyasathi.models.activehospital.GetMunicipalityResponse
import com.wb.swasthyasathi.models.activehospital.GetWardResponse
import com.wb.swasthyasathi.models.feedback.GetCatchaResponse

class FeedbackViewModel : ViewModel() {


    /**
     * Each lateinit field below is set only by its matching method, so it holds the LiveData from
     * the latest call. Nothing here reads a field before that assignment.
     */
    private lateinit var states: MutableLiveData<StateModel>
    private lateinit var district: MutableLiveData<GetDistrictResponse>
    private lateinit var blocks: MutableLiveData<GetBlockResponse>
    private lateinit var municipalitys: MutableLiveData<GetMunicipalityResponse>
    private lateinit var ward: MutableLiveData<GetWardResponse>
    private lateinit var captcha: MutableLiveData<GetCatchaResponse>
    private lateinit var item: MutableLiveData<SimpleResponse>
    private val SWRepo = SwRepository()

    fun getStates(authorizationToken: String): MutableLiveData<StateModel> {
        states = SwRepository.RepositoryFactory.getStates(authorizationToken)
        return states
    }

    fun getDist(authorizationToken: String): MutableLiveData<GetDistrictResponse> {
            district = SwRepository.RepositoryFactory.getDist(authorizationToken)
        return district
    }

    fun getBlock(authorizationToken: String, state_code: String, district_code: String): MutableLiveData<GetBlockResponse> {
            blocks = SwRepository.RepositoryFactory.getBlock(authorizationToken,state_code, district_code)

        return blocks
    }

    fun getMunicipality(authorizationToken: String, state_code: String, district_code: String, block_code: String): MutableLiveData<GetMunicipalityResponse> {

            municipalitys = SwRepository.RepositoryFactory.getMunicipality(authorizationToken,state_code, district_code,block_code)

        return municipalitys
    }

    fun getWard(authorizationToken: String, state_code: String, district_code: String, block_code: String,municipality_code: String): MutableLiveData<GetWardResponse> {

            ward = SwRepository.RepositoryFactory.getWard(authorizationToken,state_code, district_code, block_code,municipality_code)

        return ward
    }

    /**
     * The CAPTCHA argument of postUserFeedback is a plain string passed through. This class keeps
     * no link between that argument and the captcha fetched here.
     */
    fun getCaptcha(authorizationToken: String): MutableLiveData<GetCatchaResponse> {
            captcha = SwRepository.RepositoryFactory.getCaptcha(authorizationToken)

        return captcha
    }




    /**
     * All thirteen arguments go to postFeedback by position, in this same order. Every parameter
     * is a String, so reordering one list without the other would still compile but would send
     * values to the wrong fields.
     */
    fun postUserFeedback(authorizationToken: String, state_code: String, district_code: String, FullName: String, MobileNo: String, CardNo: String, RationCardCategory: String, RationCardCardNo: String, Question: String, CAPTCHA: String, blockCode: String, panchayatTownCode: String, villagelistSCode: String): MutableLiveData<SimpleResponse> {
        item = SwRepository.RepositoryFactory.postFeedback(authorizationToken,state_code, district_code, FullName, MobileNo, CardNo,RationCardCategory, RationCardCardNo,Question,CAPTCHA,blockCode,panchayatTownCode,villagelistSCode)
        return item
    }

}
