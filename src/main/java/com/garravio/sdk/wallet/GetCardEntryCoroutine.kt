package com.garravio.sdk.wallet

class GetCardEntryCoroutine(
    private val viewModel: CreditCardManageViewModel,
    private val cardId: String
) {
    suspend fun run() {
        // The payment method type is always sent as "CreditCard".
        val result = viewModel.repository.getRedirectUrl(viewModel.accessToken, viewModel.userId, "CreditCard", cardId)
        viewModel.handleCardResult(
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
            { viewModel.loading.value = false },
            {
                // On success only the redirect URL is published.
                viewModel.redirectUrl.value = it.redirectUrl
            }
        )
    }
}
