package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Fetches one wallet transaction and publishes its outcome as a PayEvent on the view model.
 */
internal class TransactionLoader(
    private val viewModel: ConfirmToPayViewModel,
    private val transactionId: String,
) {

    suspend fun load() {

        // Set before the request; the finalBlock passed to handleOutcome is what clears it.
        viewModel.loading.value = true

        val result = ViewEventHelper.awaitResponseWithBody<TransactionResponse> {
            viewModel.walletRepo.getTransactionRequest(
                domain = viewModel.domain,
                body = viewModel.requestConfig.requestToken,
                transactionIdType = "WalletTransactionId",
                transactionId = transactionId,
            )
        }

        handleOutcome(
            viewModel = viewModel,
            result = result,
            onFatalError = { error ->
                viewModel.result.value =
                    WalletResult.fromErrorCode(ErrorCode.fromCode(error.body.errorCode))
            },
            onException = {
                viewModel.result.value = WalletResult.SystemFatalError
            },
            finalBlock = {
                viewModel.loading.value = false
            },
        ) { resp ->

            val currency = WalletCountryCode.fromCode(resp.currency)
            // With no loaded default payment method, the success event falls back to CreditCard.
            val payMethodData =
                viewModel.paymentMethods.value?.methods?.firstOrNull { it.isDefault() }
            // Null when finishedAt is absent or parseDate returns null; Locale.ROOT keeps the
            // output independent of the device locale.
            val createdAt = resp.finishedAt
                ?.let { ViewEventHelper.parseDate(it) }
                ?.let { SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(it) }

            // Cancel is reported as a timeout, and any status other than the three listed becomes
            // PayResultError.
            viewModel.payEvent.value = when (TransactionStatus.fromCode(resp.status)) {
                TransactionStatus.Success ->
                    PayEvent.PaymentSuccessEvent(
                        amount = ViewEventHelper.formatCurrency(resp.amount, currency),
                        amountsUsed = ViewEventHelper.formatCurrency(resp.amount, currency),
                        payModeData = payMethodData?.payType ?: PayType.CreditCard,
                        payTypeDetail = resp.payTypeData,
                        date = createdAt,
                        redirectUrl = viewModel.redirectUrl,
                    )
                TransactionStatus.Fail ->
                    PayEvent.PayResultFail(redirectUrl = viewModel.redirectUrl)
                TransactionStatus.Cancel ->
                    PayEvent.PayResultTimeout(redirectUrl = viewModel.redirectUrl)
                else ->
                    PayEvent.PayResultError(redirectUrl = viewModel.redirectUrl)
            }
        }
    }
}
