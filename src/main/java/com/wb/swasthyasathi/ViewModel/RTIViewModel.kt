/*
 * Fetches RTI data with the authorization token through the repository factory, storing the
 * returned LiveData in a field and returning it.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.rti.RtiResponse

class RTIViewModel : ViewModel() {

    private lateinit var rtis: MutableLiveData<RtiResponse>


    fun getRTI(authorizationToken: String): MutableLiveData<RtiResponse> {
        rtis = SwRepository.RepositoryFactory.getRTI(authorizationToken)
        return rtis
    }
}
