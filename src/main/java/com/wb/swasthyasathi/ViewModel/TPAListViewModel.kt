package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.TAPListModel

class TPAListViewModel : ViewModel() {

    private lateinit var rtis: MutableLiveData<TAPListModel>


    /**
     * type_id is nullable in the signature, but the !! throws NullPointerException when it is
     * null.
     */
    fun getTPAList(authorizationToken: String, type_id: String?): MutableLiveData<TAPListModel> {
        rtis = SwRepository.RepositoryFactory.getTAPlist(authorizationToken, type_id!!)
        return rtis
    }
}
