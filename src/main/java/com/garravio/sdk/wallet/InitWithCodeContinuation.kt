/*
 * Looks up the pending payment for a code and turns the reply into either a result or a next step
 * on ConfirmToPayViewModel. run sets loading, waits for repo.pendingPayments, then passes the
 * reply to handleOutcome, whose callbacks write result, grant and loading. A successful reply
 * becomes an AccessGrant whose finish time is shown as yyyy/MM/dd HH:mm:ss. When parseIsoDateTime
 * yields null, the raw text is shown instead and the millis are 0. The status name, matched
 * exactly including case, picks the outcome. A Pending status whose finish time has not passed
 * launches TransactionMethodsCoroutine.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import app.wallet.ui.AccessGrant
import app.wallet.ui.ErrorData
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

internal class InitWithCodeContinuation(
    private val viewModel: ConfirmToPayViewModel,
    private val code: String
) {
    suspend fun run() {
        // This is set back to false only in the onComplete callback.
        viewModel.loading.value = true

        val response = viewModel.repo.pendingPayments(code)

        viewModel.handleOutcome(
            response,
            onFail = { errorData: ErrorData ->
                val errorCode = WalletErrorCode.values().firstOrNull { enumCode ->
                    enumCode.name.equals(errorData.body.errorCode, ignoreCase = true)
                } ?: WalletErrorCode.SystemError

                viewModel.result.value = WalletResultType.SystemFatalError
            },
            onError = {
                viewModel.result.value = WalletResultType.SystemFatalError
            },
            onSharedFail = {},
            onComplete = {
                viewModel.loading.value = false
            },
            onSuccess = { pendingResult ->
                val finishDate = pendingResult.finishTime.parseIsoDateTime()
                val countryCode = WalletCountryCode.fromCode(pendingResult.countryCode)
                val formattedFinishTime = finishDate?.let { date ->
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(date)
                } ?: pendingResult.finishTime
                val finishTimeMillis = finishDate?.time ?: 0L
                val accessGrant = AccessGrant(
                    displayTime = formattedFinishTime,
                    finishTimeMillis = finishTimeMillis,
                    countryCode = countryCode,
                    seconds = pendingResult.seconds,
                    amountLabel = pendingResult.label,
                    status = pendingResult.status,
                    token = pendingResult.token,
                    amount = pendingResult.amount,
                )

                val status = PendingStatus.values().firstOrNull { statusType -> 
                    statusType.name == pendingResult.status 
                }

                when (status) {
                    PendingStatus.Pending -> {
                        viewModel.grant.value = accessGrant
                        // An unparsed finish time gives 0 millis, so this test fails and the
                        // payment is reported as timed out.
                        if (finishTimeMillis >= System.currentTimeMillis()) {
                            viewModel.viewModelScope.launch {
                                // This is launched in viewModelScope rather than awaited, so run
                                // does not wait for the transaction methods to finish.
                                TransactionMethodsCoroutine.run(viewModel, null)
                            }
                        } else {
                            viewModel.result.value = WalletResultType.PendingStatusTimeout
                        }
                    }
                    PendingStatus.Success -> {
                        viewModel.result.value = WalletResultType.PendingStatusSuccess
                    }
                    // A cancelled payment is reported with the same result as an expired Pending
                    // one.
                    PendingStatus.Cancel -> {
                        viewModel.result.value = WalletResultType.PendingStatusTimeout
                    }
                    else -> {
                        // Status names that match no PendingStatus constant also reach this
                        // branch, because the name comparison is exact and case-sensitive.
                        if (finishTimeMillis >= System.currentTimeMillis()) {
                            viewModel.result.value = WalletResultType.PendingStatusFail
                        } else {
                            viewModel.result.value = WalletResultType.PendingStatusTimeout
                        }
                    }
                }
            }
        )
    }
}
