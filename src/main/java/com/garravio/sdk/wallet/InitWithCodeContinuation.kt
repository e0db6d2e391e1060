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
        // Loading turns on before the request; onHandled below clears it.
        viewModel.loadingLiveData.value = true

        val response = viewModel.repository.pendingPayments(code)

        // Both error paths end in SystemFatalError. If finishTime fails to parse, the raw string
        // is shown and the deadline becomes 0, which is always past. Status must equal an enum
        // name exactly, case included; no match goes to the else branch.
        handleOutcome(
            viewModel,
            response,
            handleErrorData = { errorData: ErrorData ->
                val errorCode = WalletErrorCode.values().firstOrNull { enumCode ->
                    enumCode.name.equals(errorData.body.errorCode, ignoreCase = true)
                } ?: WalletErrorCode.SystemError

                viewModel.resultLiveData.value = WalletResultType.SystemFatalError
            },
            handleException = {
                viewModel.resultLiveData.value = WalletResultType.SystemFatalError
            },
            onHandled = { 
                viewModel.loadingLiveData.value = false 
            },
            onSuccess = { pendingResult ->
                val finishDate = parseIsoDateTime(pendingResult.finishTime)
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
                    token = pendingResult.token
                )

                val status = PendingStatus.values().firstOrNull { statusType -> 
                    statusType.name == pendingResult.status 
                }

                when (status) {
                    PendingStatus.Pending -> {
                        viewModel.pendingAccessGrantLiveData.value = accessGrant
                        // A deadline equal to now still counts as open.
                        if (finishTimeMillis >= System.currentTimeMillis()) {
                            // viewModelScope cancels this work when the view model is cleared.
                            viewModel.viewModelScope.launch {
                                TransactionMethodsCoroutine(
                                    viewModel = viewModel,
                                    delaySeconds = pendingResult.seconds
                                ).run()
                            }
                        } else {
                            viewModel.resultLiveData.value = WalletResultType.PendingStatusTimeout
                        }
                    }
                    PendingStatus.Success -> {
                        viewModel.resultLiveData.value = WalletResultType.PendingStatusSuccess
                    }
                    // Cancel is reported as a timeout, not a failure.
                    PendingStatus.Cancel -> {
                        viewModel.resultLiveData.value = WalletResultType.PendingStatusTimeout
                    }
                    else -> {
                        // Unrecognised status: failure while the deadline holds, timeout once it
                        // has passed.
                        if (finishTimeMillis >= System.currentTimeMillis()) {
                            viewModel.resultLiveData.value = WalletResultType.PendingStatusFail
                        } else {
                            viewModel.resultLiveData.value = WalletResultType.PendingStatusTimeout
                        }
                    }
                }
            }
        )
    }
}
