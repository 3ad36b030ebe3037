/*
 * Fetches a TPA list for a type id through the repository factory and returns the resulting
 * LiveData.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.TAPListModel

class TPAListViewModel : ViewModel() {

    private lateinit var tpaList: MutableLiveData<TAPListModel>


    fun getTPAList(authorizationToken: String, type_id: String?): MutableLiveData<TAPListModel> {
        // type_id must not be null, because the !! throws a NullPointerException before the
        // repository is reached.
        tpaList = SwRepository.RepositoryFactory.getTAPlist(authorizationToken, type_id!!)
        return tpaList
    }
}
