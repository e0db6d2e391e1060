package com.garravio.sdk.wallet

class GetCardEntryCoroutine(
    private val viewModel: CreditCardManageViewModel,
    private val cardId: String
) {
    suspend fun run() {
        val sessionId = viewModel.sessionId
        val walletId = viewModel.selectedPaymentMethod.id
        // The payment method type is always sent as "CreditCard".
        val result = viewModel.transactionService.getCardEntry(sessionId, walletId, "CreditCard", cardId)
        viewModel.handleOutcome(
            result,
            { it: String ->
                when (PaymentMethodErrorCode.fromString(it)) {
                    // Not-found and invalid methods both map to MethodNotSupport; every other code
                    // becomes a fatal error.
                    PaymentMethodErrorCode.PaymentMethodNotFound, PaymentMethodErrorCode.PaymentMethodInvalid -> {
                        CardEntryError.MethodNotSupport
                    }
                    else -> {
                        CardEntryError.SystemFatalError
                    }
                }
            },
            {},
            {
                // On success only the redirect URL is published.
                viewModel.redirectUrl.value = it.redirectUrl
            }
        )
    }
}
