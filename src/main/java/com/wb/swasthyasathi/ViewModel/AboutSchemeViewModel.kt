package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.aboutscheme.AboutSchemeResponse

/**
 * Each call fetches again and replaces the held LiveData, so observers of an earlier result get no
 * later updates.
 */
class AboutSchemeViewModel : ViewModel() {
    private lateinit var rtis: MutableLiveData<AboutSchemeResponse>

    fun getAboutScheme(authorizationToken: String): MutableLiveData<AboutSchemeResponse> {
        // The token is passed through to the repository unchanged.
        rtis = SwRepository.RepositoryFactory.getAboutScheme(authorizationToken)
        return rtis
    }
}
