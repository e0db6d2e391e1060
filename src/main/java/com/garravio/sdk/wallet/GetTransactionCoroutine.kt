/*
 * Loads one transaction through the view model's repository and turns its status into view-model
 * events. The view model supplies the token, user and repository, and holds the loading, error and
 * result values written here. execute suspends while loading and during the retry delay, so it
 * must run in a coroutine. Failed, cancelled and successful transactions refresh balance and
 * history and then emit a result event. A PaymentSuccessful status on a wallet transaction id is
 * queried one more time, and if it repeats, a fatal error event is emitted.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import app.wallet.ui.IdType
import com.garravio.sdk.wallet.data.paytype.TradeType
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GetTransactionCoroutine(
    private val viewModel: StoredValueViewModel,
    private val source: IdType,
    private val transactionId: String,
    private val showLoading: Boolean,
    private val isRetry: Boolean = false
) {
    suspend fun execute() {
        // Loading is only switched on when the caller asks for it, but onComplete sets it back to
        // false.
        if (showLoading) viewModel.isLoading.value = true

        val result = viewModel.repository.loadWithDefaults(
            viewModel.accessToken, viewModel.user.uuid, source.name, transactionId
        )

        viewModel.handleResult(
            result,
            { errorData ->
                ApiErrorCode.fromCode(errorData.body.errorCode)
                // A response with an API error body is shown as a fatal system error.
                viewModel.errorEvent.value = ErrorState.SystemFatalError
            },
            {
                viewModel.errorEvent.value = ErrorState.SystemFatalError
            },
            onComplete = {
                viewModel.isLoading.value = false
            }
        ) { d ->
            val countryCode = WalletCountryCode.fromCurrency(d.currency)
            // If finishedAt is null or parses to null, finishedTime stays null. Otherwise it is
            // formatted as year/month/day with a 24-hour clock under Locale.ROOT, so the output
            // does not follow the device locale.
            val finishedTime = d.finishedAt
                ?.parseIsoDateTime()
                ?.let { instant ->
                    SimpleDateFormat(
                        "yyyy/MM/dd HH:mm:ss",
                        Locale.ROOT
                    ).format(instant)
                }
            val amount = formatCurrency(d.amount, countryCode)
            // Only stored-value pay data carries an original amount. For other pay types it stays
            // null and is sent as an empty string in the success event.
            val originAmount = (d.payTypeData as? StoredValuePayTypeData)?.originalAmount?.let {
                formatCurrency(it, countryCode)
            }
            val tradeType = TradeType.fromChannel(d.channel)

            when (TransactionStatus.fromStatus(d.status)) {
                TransactionStatus.Fail, TransactionStatus.Cancel -> {
                    viewModel.refreshBalance()
                    viewModel.refreshHistory()
                    viewModel.resultEvent.value = ViewEvent.Failed
                }

                TransactionStatus.Success -> {
                    viewModel.refreshBalance()
                    viewModel.refreshHistory()
                    viewModel.resultEvent.value = ViewEvent.Success(
                        originAmount = originAmount ?: "",
                        amount = amount,
                        tradeType = tradeType,
                        data = d.transactionTypeData,
                        finishedTime = finishedTime
                    )
                }

                TransactionStatus.PaymentSuccessful -> {
                    // Lookups by any other id type ignore this status and emit nothing.
                    if (source == IdType.WalletTransactionId) {
                        if (!isRetry) {
                            // Query the transaction once more after a short delay
                            delay(1500L)
                            // The second query starts as a new coroutine with isRetry set, about
                            // 1.5 seconds after this answer. So there is at most one extra query,
                            // and a second PaymentSuccessful ends in a fatal error.
                            viewModel.viewModelScope.launch {
                                GetTransactionCoroutine(viewModel, source, transactionId, showLoading, isRetry = true).execute()
                            }
                        } else {
                            viewModel.errorEvent.value = ErrorState.SystemFatalError
                        }
                    }
                }
                
                else -> {
                    // Unrecognised statuses are treated as errors only for wallet transaction id
                    // lookups.
                    if (source == IdType.WalletTransactionId) {
                        viewModel.errorEvent.value = ErrorState.SystemFatalError
                    }
                }
            }
        }
    }
}
