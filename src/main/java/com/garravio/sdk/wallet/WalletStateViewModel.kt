/*
 * WalletViewModel that keeps the repository, access token and user it is built with. It adds
 * mutable LiveData for the screen result, the loading flag, errors, cards and the card entry. Each
 * of these starts empty, reading null, until a value is set or posted.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import app.wallet.ui.AddCardEntry
import app.wallet.ui.CardsState
import app.wallet.ui.ErrorData
import app.wallet.ui.PaymentResult
import app.wallet.ui.WalletRepo

class WalletStateViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val user: WalletUser
) : WalletViewModel() {
    val screenState = MutableLiveData<PaymentResult>()
    val isLoading = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<ErrorData>()
    val cardsLiveData = MutableLiveData<CardsState>()
    val cardEntryLiveData = MutableLiveData<AddCardEntry>()
}
