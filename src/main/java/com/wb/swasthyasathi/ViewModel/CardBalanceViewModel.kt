/*
 * Fetches the card balance for a token and card number through SwRepository.RepositoryFactory.
 * cardNumber may be null and is passed on unchanged, and the fresh LiveData replaces the previous
 * one.
 */
package com.wb.swasthyasathi.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.kamal.myapplication.repository.SwRepository
import com.wb.swasthyasathi.models.cardbalance.CardbalanceResponse

class CardBalanceViewModel : ViewModel() {
    private lateinit var cardBalance: MutableLiveData<CardbalanceResponse>

    fun getCardbalance(authorizationToken: String,cardNumber:String?): MutableLiveData<CardbalanceResponse> {
        cardBalance = SwRepository.RepositoryFactory.getCardbalance(authorizationToken,cardNumber)
        return cardBalance
    }
}
