/*
 * Acts on a chosen add-card entry: the "Default" provider posts a credit-card page address to
 * messageData, and any other provider turns on loading and runs GetCardEntryCoroutine2 in
 * viewModelScope.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import app.wallet.ui.AddCardEntry
import app.wallet.ui.ApiDomainHolder
import app.wallet.ui.WalletViewModel
import kotlinx.coroutines.launch

class CardCallback(private val receiver: WalletViewModel) : (AddCardEntry) -> Unit {
    override fun invoke(entry: AddCardEntry) {
        if (entry.provider == "Default") {
            val domain = receiver.repo.domain
            ApiDomainHolder(domain)
            // The path is appended with no separator, so a domain "d/" gives
            // "d/wallet/credit-card".
            receiver.messageData.value = domain + "wallet/credit-card"
        } else {
            receiver.isLoading.value = true
            receiver.viewModelScope.launch(block = GetCardEntryCoroutine2(receiver, entry))
        }
    }
}
