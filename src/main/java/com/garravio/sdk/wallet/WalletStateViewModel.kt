package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import app.wallet.ui.CardEntryData
import com.garravio.sdk.wallet.NoReceiveSmsState
import app.wallet.ui.PaymentResult
import app.wallet.ui.WalletRepo

/**
 * Every LiveData here starts with no value, so observers get no callback until something sets one.
 */
class WalletStateViewModel(
    override val repo: WalletRepo,
    override val accessToken: String,
    override val user: WalletUser
) : WalletViewModel() {
    val screenState = MutableLiveData<PaymentResult>()
    val isLoading = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<ErrorInfo>()
    val cardsLiveData = MutableLiveData<List<NoReceiveSmsState>>()
    val cardEntryLiveData = MutableLiveData<CardEntryData>()
}
