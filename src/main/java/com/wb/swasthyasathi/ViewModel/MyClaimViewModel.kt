/*
 * Serves claim screens: card balance by card number, the district list, and enrollment
 * verification status for a district and URN. Each method forwards to the repository factory and
 * stores the returned LiveData in its own lateinit field before returning it.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.activehospital.GetDistrictResponse
import com.wb.swasthyasathi.models.cardbalance.CardbalanceResponse
import com.wb.swasthyasathi.models.enrollmentverification.EnrollmentVerificationStatusResponse

class MyClaimViewModel : ViewModel() {

    private lateinit var cardBalance: MutableLiveData<CardbalanceResponse>
    private lateinit var district: MutableLiveData<GetDistrictResponse>
    private lateinit var verifystatus: MutableLiveData<EnrollmentVerificationStatusResponse>

    /**
     * cardNo may be null and is handed on with no check here.
     */
    fun getCardbalance(authorizationToken: String, cardNo: String?): MutableLiveData<CardbalanceResponse> {
            cardBalance = SwRepository.RepositoryFactory.getCardbalance(authorizationToken,cardNo)
        return cardBalance
    }
    fun getDist(authorizationToken: String): MutableLiveData<GetDistrictResponse> {
            district = SwRepository.RepositoryFactory.getDist(authorizationToken)
        return district
    }

    /**
     * Forwards the same way as OnlineVerifyViewModel.getOnlineVerificationStatus: after the token
     * come the district code and then the URN.
     */
    fun getOnlineVerificationStatus(authorizationToken: String, district_code: String, URN_Number: String): MutableLiveData<EnrollmentVerificationStatusResponse> {
            verifystatus = SwRepository.RepositoryFactory.getOnlineVerificationStatus(authorizationToken, district_code, URN_Number)
        return verifystatus
    }

}
