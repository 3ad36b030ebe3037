/*
 * Supplies a two-step team directory: first the contact types, then the users for a chosen contact
 * code. Each call forwards to the repository factory, saves the returned LiveData in its field and
 * returns it.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.teams.DepartmentResponse
import com.wb.swasthyasathi.models.teams.UsersByDepartmentResponse

class TeamViewModel : ViewModel() {

    private lateinit var contactype: MutableLiveData<DepartmentResponse>
    private lateinit var users: MutableLiveData<UsersByDepartmentResponse>


    fun getContactTypes(authorizationToken: String): MutableLiveData<DepartmentResponse> {
        contactype = SwRepository.RepositoryFactory.getContactTypes(authorizationToken)
        return contactype
    }

    /**
     * contactCode is nullable and is passed on unchanged, with no check here.
     */
    fun getUserByContact(authorizationToken: String, contactCode: String?): MutableLiveData<UsersByDepartmentResponse> {
        users = SwRepository.RepositoryFactory.getUserByContact(authorizationToken,contactCode)
        return users
    }
}
