package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import com.garravio.sdk.wallet.BaseViewModel
import com.garravio.sdk.wallet.WalletApi2
import com.garravio.sdk.wallet.WalletUser

class WalletViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val user: WalletUser
) : BaseViewModel() {

    val screenState = MutableLiveData<PaymentResult>()
    val isLoading = MutableLiveData<Boolean>()
    val resultData = MutableLiveData<WalletApi2>()
    val cardItems = MutableLiveData<List<AddCardEntry>>()
    /**
     * The only nullable stream, so observers must handle a null message.
     */
    val messageData = MutableLiveData<String?>()
}
