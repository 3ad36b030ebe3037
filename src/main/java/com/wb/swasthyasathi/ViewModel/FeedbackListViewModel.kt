/*
 * Fetches the feedback list for a contact by handing the token and contact to the repository
 * factory, keeping the returned LiveData in a field and giving it back to the caller.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.feedback.GetFeedbackListResponse

class FeedbackListViewModel : ViewModel() {

    private lateinit var item: MutableLiveData<GetFeedbackListResponse>

    fun getFeedbacks(authorizationToken: String, contact: String): MutableLiveData<GetFeedbackListResponse> {
        item = SwRepository.RepositoryFactory.getFeedbackList(authorizationToken,contact)
        return item
    }
}
