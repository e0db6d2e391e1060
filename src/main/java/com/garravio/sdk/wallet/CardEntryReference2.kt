package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class CardEntryReference2(receiver: CreditCardManageViewModel) :
    FunctionReferenceImpl(
        1,
        receiver,
        CreditCardManageViewModel::class.java,
        "getCardEntry",
        "getCardEntry(Ljava/lang/String;)V",
        0
    ), Function1<String, Unit> {
    override fun invoke(provider: String) {
        val viewModel = this.receiver as CreditCardManageViewModel
        if (provider == "Default") {
            viewModel.cardEntryUrl.value = viewModel.config.baseUrl + "wallet/credit-card"
        } else {
            viewModel.loading.value = true
            viewModel.viewModelScope.launch(block = GetCardEntryCoroutine(viewModel, provider, null))
        }
    }


}
