/*
 * Fetches a pay-type recommendation for the offline-pay screen and sends the outcome to the view
 * model. execute awaits a FetchRecommendationsTask built from the view model's repository, access
 * token and user uuid. It then passes the result to handleOutcome with the nested handlers. One
 * handler parses the recommended pay type and selects it, one maps an error body's code to an
 * error status, one sets a fatal error for an exception, and one clears loading.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.ErrorData
import app.wallet.ui.FetchRecommendationsTask
import com.garravio.sdk.wallet.data.paytype.PayType

class GetRecommendationsCoroutine(private val viewModel: PayOfflineViewModel) {
    suspend fun execute() {
        val repo = viewModel.repository
        val accessToken = viewModel.accessToken
        val payChannel = viewModel.user.uuid
        val transType = "payment"
        // No source is sent for this request.
        val source = null
        viewModel.handleOutcome(
            awaitResponseWithBody(
                FetchRecommendationsTask(repo, accessToken, payChannel, transType, source)
            ),
            RecommendationsSuccessHandler(viewModel),
            RecommendationsErrorHandler(viewModel),
            onSharedFail = {},
            onComplete = LoadingStopHandler(viewModel),
            onSuccess = PayTypeResultCoroutine(viewModel)
        )
    }

    class PayTypeResultCoroutine(private val viewModel: PayOfflineViewModel) : (RecommendationsData) -> Unit {
        override fun invoke(result: RecommendationsData) {
            viewModel.loading.value = false
            // If the result's data is not a PaymentRecommendation, the pay type is null. Only a
            // non-null parse result is selected, and loading is cleared either way.
            val data = result.data as? PaymentRecommendation
            val payType = data?.payType
            PayType.parse(payType)?.let { viewModel.selectPayType(it) }
        }
    }

    class LoadingStopHandler(private val viewModel: PayOfflineViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.loading.value = false
        }
    }

    class RecommendationsErrorHandler(private val viewModel: PayOfflineViewModel) : (Exception) -> Unit {
        override fun invoke(it: Exception) {
            viewModel.errorType.value = CodeStatus.SystemFatalError
        }
    }

    /**
     * Although its name says success, it reads the error body that it is given.
     */
    class RecommendationsSuccessHandler(private val viewModel: PayOfflineViewModel) : (ErrorData) -> Unit {
        override fun invoke(it: ErrorData) {
            val errorBody = it.body
            val code = errorBody.errorCode
            val codeState = CodeState.parse(code)
            // Only TransactionTypeUnsupported counts as temporary; every other code becomes
            // SystemFatalError.
            viewModel.errorType.value = when (codeState) {
                CodeState.TransactionTypeUnsupported -> CodeStatus.SystemTempError
                else -> CodeStatus.SystemFatalError
            }
        }
    }
}
