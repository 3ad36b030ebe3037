/*
 * Fetches details of one hospital by its code, passing the token and code to the repository
 * factory and keeping the returned LiveData in a field that it then returns.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.hospitaldetailModel.HospitaldetailsResponse

class HostpitalDetailsViewModel : ViewModel() {

    private lateinit var hospitalDetails: MutableLiveData<HospitaldetailsResponse>


    fun getHospitalDetails(
        authorizationToken: String,
        hospitalcode: String
    ): MutableLiveData<HospitaldetailsResponse> {
        hospitalDetails = SwRepository.RepositoryFactory.getHospitalDetails(authorizationToken, hospitalcode)
        return hospitalDetails
    }
}
