/*
 * Loads key functionaries data using only the authorization token, storing the repository
 * factory's LiveData in a field and returning it so the caller can observe it.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.keyfunc.GetKeyFuctionariesdatas

class InstituteViewModel : ViewModel() {
    private lateinit var item: MutableLiveData<GetKeyFuctionariesdatas>


    fun getKeyfunctionaries(authorizationToken: String): MutableLiveData<GetKeyFuctionariesdatas> {
        item = SwRepository.RepositoryFactory.getGetKeyFuctionariesdatas(authorizationToken)
        return item
    }
}
