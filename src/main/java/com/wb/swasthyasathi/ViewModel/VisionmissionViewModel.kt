/*
 * Returns the repository's VisionMissionResponse LiveData for a given authorization token so the
 * UI can observe it.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.visionmision.VisionMissionResponse

class VisionmissionViewModel : ViewModel() {

    private var visionMission: MutableLiveData<VisionMissionResponse>? = null

    fun  getVisionMission(authorizationToken: String) : MutableLiveData<VisionMissionResponse>{
        visionMission = SwRepository.RepositoryFactory.getVisionMission(authorizationToken)
        // A null result from the repository makes the !! here throw.
        return visionMission!!
    }

}
