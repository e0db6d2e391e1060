/*
 * Fetches deposit recommendations for the current user and routes the result through the view
 * model's handleResult. Failures post an error event, the onComplete callback clears the loading
 * flag, and success may copy the recommended payment method into the UI state before pay types are
 * applied.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.CoroutineScope
import app.wallet.ui.FetchRecommendationsTask
import app.wallet.ui.PaymentPageType

/**
 * Loads the deposit recommendations and applies the recommended payment method type.
 */
internal class RecommendationsFetchCoroutine(
    private val onlinePayment: Boolean,
    private val viewModel: StoredValueViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Online payment selects OnlinePaymentPage, and its enum name is sent as the page type
        // string.
        val type = if (onlinePayment) PaymentPageType.OnlinePaymentPage else PaymentPageType.Default
        val repo = viewModel.repo
        val label = viewModel.accessToken
        val grantId = viewModel.user.uuid
        val result = awaitResponseWithBody(
            FetchRecommendationsTask(repo, label, grantId, "deposit", type.name)
        )
        viewModel.handleResult(
            result,
            onFail = { errorData ->
                viewModel.errorEvent.value =
                    when (CodeState.Companion.from(errorData.body.errorCode)) {
                        // Only an unsupported transaction type becomes a temporary error; every
                        // other code maps to a fatal error.
                        CodeState.TransactionTypeUnsupported -> ErrorState.SystemTempError
                        else -> ErrorState.SystemFatalError
                    }
            },
            onError = {
                viewModel.errorEvent.value = ErrorState.SystemFatalError
            },
            onComplete = {
                viewModel.isLoading.value = false
            },
            onSuccess = { recommendationsData ->
                val state = (viewModel.uiState.value ?: viewModel.defaultState)!!
                val rData = recommendationsData.data
                val depositChannel = if (rData is DepositRecommendation) rData.depositChannel else null
                val type = PaymentMethodType.values().firstOrNull { it.name.equals(depositChannel, ignoreCase = true) }
                if (type != null) {
                    // Channel matching ignores case, so "online" selects Online; no match, or a
                    // payload that is not a DepositRecommendation, leaves the state unchanged.
                    viewModel.uiState.value = state.copy(type = type)
                    if (type == PaymentMethodType.Online) {
                        // CreditCard is applied first here, and StoredValue is still applied
                        // afterwards on every success.
                        viewModel.applyPayType(PayType.CreditCard)
                    }
                }
                viewModel.applyPayType(PayType.StoredValue)
            }
        )
    }
}
