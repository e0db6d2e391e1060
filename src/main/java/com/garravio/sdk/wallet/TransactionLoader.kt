/*
 * Fetches one wallet transaction by id and turns its status into a pay event on the shared view
 * model. load raises the loading flag, awaits the API call, and hands the result to handleOutcome.
 * A server failure sets result from its error code, any other error sets SystemFatalError, and a
 * success sets payEvent. The onComplete callback clears loading.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import java.text.SimpleDateFormat
import java.util.Locale

internal class TransactionLoader(
    private val viewModel: ConfirmToPayViewModel,
    private val transactionId: String,
) {

    /**
     * Must run in a coroutine because the request is awaited.
     */
    suspend fun load() {

        viewModel.loading.value = true

        val result = awaitResponseWithBody<TransactionResponse> {
            viewModel.repo.api.api.getTransactions(
                accessToken = viewModel.token,
                uuid = viewModel.user.uuid,
                idType = "WalletTransactionId",
                id = transactionId,
            )
        }

        viewModel.handleOutcome(
            outcome = result,
            onFail = { error ->
                viewModel.result.value =
                    WalletResultType.fromErrorCode(error.body.errorCode)
            },
            onError = {
                viewModel.result.value = WalletResultType.SystemFatalError
            },
            onSharedFail = {},
            onComplete = {
                viewModel.loading.value = false
            },
        ) { resp ->

            val currency = WalletCountryCode.fromCode(resp.currency)
            // Default payment method, or null when there is no wallet state or no default; the
            // Success branch then falls back to CreditCard.
            val payMethodData =
                viewModel.walletState.value?.methods?.firstOrNull { it.isDefault() }
            // Null when finishedAt is missing or cannot be parsed; otherwise reformatted to
            // year/month/day hour:minute:second.
            val createdAt = resp.finishedAt
                ?.let { it.parseIsoDateTime() }
                ?.let { SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(it) }

            viewModel.payEvent.value = when (TransactionStatus.fromCode(resp.status)) {
                TransactionStatus.Success ->
                    PayEvent.Success(
                        pendingAmount = formatCurrency(resp.amount, currency),
                        amount = formatCurrency(resp.amount, currency),
                        payType = payMethodData?.payType ?: PayType.CreditCard,
                        payTypeData = resp.payTypeData,
                        finishTime = createdAt,
                        redirectUrl = viewModel.redirectUrl,
                    )
                TransactionStatus.Fail ->
                    PayEvent.Fail(redirectUrl = viewModel.redirectUrl)
                // A cancelled transaction is reported as a timeout; any other status code becomes
                // Error.
                TransactionStatus.Cancel ->
                    PayEvent.Timeout(redirectUrl = viewModel.redirectUrl)
                else ->
                    PayEvent.Error(redirectUrl = viewModel.redirectUrl)
            }
        }
    }
}
