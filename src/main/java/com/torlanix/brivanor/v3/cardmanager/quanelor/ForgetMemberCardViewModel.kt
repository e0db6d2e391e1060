package com.torlanix.brivanor.v3.cardmanager.quanelor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cardmanager.callbacks.QuaneLorRepository
import kotlinx.coroutines.coroutineScope
import quanelor.BindForgottenMemberCardsResult
import quanelor.ShowErrorMessage
import quanelor.ShowProgressbar
import quanelor.bindForgottenMemberCards as bindCards

/** The forgotten-card flow: the member's forgotten cards and binding the chosen ones. */
class ForgetMemberCardViewModel(val repository: QuaneLorRepository) : ViewModel() {
    enum class State { Success }

    val progressbarState = MutableLiveData<ShowProgressbar>()
    internal val cardState = MutableLiveData<ForgottenMemberCardState>()
    val bindResult = MutableLiveData<BindForgottenMemberCardsResult>()
    val errorMessage = MutableLiveData<ShowErrorMessage>()

    /** Binds the cards numbered [cards], all at once; [cardId] is the shop's card check. */
    suspend fun bindForgottenMemberCards(cards: List<String>, cardId: Int?) = coroutineScope {
        bindCards(true, this@ForgetMemberCardViewModel, cards, cardId)
    }
}
