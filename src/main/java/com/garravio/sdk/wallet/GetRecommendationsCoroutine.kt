package com.garravio.sdk.wallet

import app.wallet.ui.ErrorData
import app.wallet.ui.FetchRecommendationsTask
import com.garravio.sdk.wallet.data.paytype.PayTypeParser

/**
 * Requests payment recommendations for the current user's channel and maps each outcome onto the
 * view model's loading and error state.
 */
class GetRecommendationsCoroutine(private val viewModel: PayOfflineViewModel) {
    suspend fun execute() {
        val repo = viewModel.repository
        val accessToken = viewModel.accessToken
        val payChannel = viewModel.user.label
        val transType = "payment"
        // No pay type is preselected and no pay token is sent for this request.
        val selectPayType = null
        val payToken = null
        handleOutcome(
            viewModel, awaitResponseWithBody(
                FetchRecommendationsTask(repo, accessToken, payChannel, transType, selectPayType, payToken)
            ),
            RecommendationsSuccessHandler(viewModel),
            RecommendationsErrorHandler(viewModel),
            beforeComplete = null,
            afterComplete = LoadingStopHandler(viewModel),
            payTypeResult = PayTypeResultCoroutine(viewModel)
        )
    }

    class PayTypeResultCoroutine(private val viewModel: PayOfflineViewModel) : suspend (RecommendationsData) -> Unit {
        override suspend fun invoke(result: RecommendationsData) {
            // Loading is cleared first, so it stops even when no pay type can be parsed.
            viewModel.loading.value = false
            val data = result.data as? PaymentRecommendation
            val payType = data?.payType
            // A result that is not a PaymentRecommendation, or whose pay type does not parse,
            // changes nothing further.
            PayTypeParser.parse(payType)?.let { viewModel.invalidRequestAlias(it) }
        }
    }

    class LoadingStopHandler(private val viewModel: PayOfflineViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.loading.value = false
        }
    }

    /**
     * Any exception, whatever its type, becomes a fatal error.
     */
    class RecommendationsErrorHandler(private val viewModel: PayOfflineViewModel) : (Exception) -> Unit {
        override fun invoke(it: Exception) {
            viewModel.errorType.value = PayOfflineErrorType.SystemFatalError
        }
    }

    /**
     * Only TransactionTypeUnsupported maps to a temporary error; every other error code, including
     * one that does not parse, is fatal.
     */
    class RecommendationsSuccessHandler(private val viewModel: PayOfflineViewModel) : (ErrorData) -> Unit {
        override fun invoke(it: ErrorData) {
            val errorBody = it.body
            val code = errorBody.errorCode
            val codeState = CodeState.parse(code)
            viewModel.errorType.value = when (codeState) {
                CodeState.TransactionTypeUnsupported -> PayOfflineErrorType.SystemTempError
                else -> PayOfflineErrorType.SystemFatalError
            }
        }
    }
}
