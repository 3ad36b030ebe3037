package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.notice.NoticeResponse

/**
 * Holds the notice list fetched with the given token.
 */
class NoticeViewModel : ViewModel() {

    private lateinit var notices: MutableLiveData<NoticeResponse>


    /**
     * Returns a new LiveData on each call instead of refreshing the existing one.
     */
    fun getNotice(authorizationToken: String): MutableLiveData<NoticeResponse> {
        notices = SwRepository.RepositoryFactory.getNotices(authorizationToken)
        return notices
    }
}
