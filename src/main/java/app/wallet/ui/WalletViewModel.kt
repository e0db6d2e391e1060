/*
 * View model holding the wallet repo, access token and user, and exposing LiveData holders for
 * screen state, loading, error type, card entries and an optional message.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import com.garravio.sdk.wallet.BaseViewModel
import com.garravio.sdk.wallet.WalletUser
import com.garravio.sdk.wallet.WalletErrorType
import walletui.PaymentResult

class WalletViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val user: WalletUser
) : BaseViewModel() {

    val screenState = MutableLiveData<PaymentResult>()
    val isLoading = MutableLiveData<Boolean>()
    val resultData = MutableLiveData<WalletErrorType>()
    val cardItems = MutableLiveData<List<AddCardEntry>>()
    val messageData = MutableLiveData<String?>()
}
