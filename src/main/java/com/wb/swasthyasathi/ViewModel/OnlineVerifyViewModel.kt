/*
 * Backs online enrollment verification with two calls: the district list, and a status check by
 * district code and URN number. Each call goes to the repository factory with the token. The
 * returned MutableLiveData is stored in a lateinit field, replaced on every call, and returned.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.activehospital.GetDistrictResponse
import com.wb.swasthyasathi.models.enrollmentverification.EnrollmentVerificationStatusResponse

class OnlineVerifyViewModel : ViewModel() {
    private lateinit var district: MutableLiveData<GetDistrictResponse>
    private lateinit var verifystatus: MutableLiveData<EnrollmentVerificationStatusResponse>
    private val SWRepo = SwRepository()

    fun getDist(authorizationToken: String): MutableLiveData<GetDistrictResponse> {
            district = SwRepository.RepositoryFactory.getDist(authorizationToken)
        return district
    }

    /**
     * The token, district code and URN go on in that order, and no argument is validated here.
     */
    fun getOnlineVerificationStatus(authorizationToken: String, district_code: String, URN_Number: String): MutableLiveData<EnrollmentVerificationStatusResponse> {
            verifystatus = SwRepository.RepositoryFactory.getOnlineVerificationStatus(authorizationToken, district_code, URN_Number)
        return verifystatus
    }

}
