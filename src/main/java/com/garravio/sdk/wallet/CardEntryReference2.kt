/*
 * Opens card entry for a provider. "Default" sets cardEntryUrl to the repository domain plus
 * "wallet/credit-card". Any other provider sets loading and runs GetCardEntryCoroutine in
 * viewModelScope.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CardEntryReference2(private val receiver: CreditCardManageViewModel) : Function1<String, Unit> {
    override fun invoke(provider: String) {
        val viewModel = this.receiver
        if (provider == "Default") {
            viewModel.cardEntryUrl.value = viewModel.repository.domain + "wallet/credit-card"
        } else {
            viewModel.loading.value = true
            viewModel.viewModelScope.launch { GetCardEntryCoroutine(viewModel, provider).run() }
        }
    }


}
