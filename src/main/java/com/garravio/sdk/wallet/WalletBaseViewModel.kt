package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData

/** A wallet screen's view model that shows its progress while a call runs. */
open class WalletBaseViewModel : WalletViewModel() {
    val loading = MutableLiveData(false)
}
