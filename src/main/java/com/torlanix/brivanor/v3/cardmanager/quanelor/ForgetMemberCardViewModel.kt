package com.torlanix.brivanor.v3.cardmanager.quanelor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cardmanager.callbacks.QuaneLorRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import quanelor.BindForgottenMemberCardsResult
import quanelor.ForgetMemberCardSubmitFailureResult
import quanelor.ShowErrorMessage
import quanelor.ShowProgressbar
import quanelor.VerifyCodeNavigationEvent
import quanelor.sendVerifyCode
import quanelor.bindForgottenMemberCards as bindCards

/**
 * The forgotten-card flow, shared by its screens (the activity's): the cell phone, its verify
 * code, the phone's forgotten cards and binding the chosen ones.
 */
class ForgetMemberCardViewModel(val repository: QuaneLorRepository) : ViewModel() {
    enum class State { Success, Expired }

    /** The forgotten card last picked; its code is what a copy copies. */
    class CardInfo(val cardCode: String)

    var cellPhone = ""
    var cardInfo = CardInfo("")

    val progressbarState = MutableLiveData<ShowProgressbar>()
    internal val cardState = MutableLiveData<ForgottenMemberCardState>()
    val bindResult = MutableLiveData<BindForgottenMemberCardsResult>()
    val errorMessage = MutableLiveData<ShowErrorMessage>()
    val submitFailure = MutableLiveData<ForgetMemberCardSubmitFailureResult.ShowErrorMessage>()
    val verifyCodeNavigation = MutableLiveData<VerifyCodeNavigationEvent>()

    /** Whether the verify code may be sent again, and by a voice call. */
    val canResend = MutableLiveData(true)
    val canVerifyByVoice = MutableLiveData(false)

    /** How many codes were sent so far. */
    val sentCount = MutableLiveData(0)

    /** Set when the flow is left (the screens close). */
    val backEvent = MutableLiveData<Unit>()

    /** The phone's cards once its code is verified; then the bind screen opens. */
    val verifiedEvent = MutableLiveData<Unit>()

    /** Sends the verify code to the phone entered; the verify-code screen opens once it is sent. */
    fun submit() {
        if (cellPhone.isBlank()) {
            submitFailure.value = ForgetMemberCardSubmitFailureResult.ShowErrorMessage()
            return
        }
        viewModelScope.launch {
            if (sendVerifyCode(true, this@ForgetMemberCardViewModel)) {
                verifyCodeNavigation.postValue(VerifyCodeNavigationEvent(cellPhone))
            }
        }
    }

    /** Sends the code again, by a voice call. */
    fun retry() {
        viewModelScope.launch { sendVerifyCode(true, this@ForgetMemberCardViewModel, isVoice = true) }
    }

    fun goBack() {
        backEvent.value = Unit
    }

    fun navigateBack() = goBack()

    /** Binds the cards numbered [cards], all at once; [cardId] is the shop's card check. */
    suspend fun bindForgottenMemberCards(cards: List<String>, cardId: Int?) = coroutineScope {
        bindCards(true, this@ForgetMemberCardViewModel, cards, cardId)
    }

    companion object {
        /** The flow's view model, shared by its screens in their activity. */
        internal fun of(fragment: androidx.fragment.app.Fragment): ForgetMemberCardViewModel =
            androidx.lifecycle.ViewModelProvider(fragment.requireActivity(), quanelor.QuaneLorViewModelFactory(QuaneLorRepository()))[BannerState::class.java]
    }
}
