package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.PayCodeErrorType
import com.garravio.sdk.wallet.StoredValueViewModel
import com.garravio.sdk.wallet.awaitResponseWithBody
import com.garravio.sdk.wallet.handleApiResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

internal suspend fun StoredValueViewModel.getPaymentMethodPayCodeCoroutine(idType: String, id: String) {
    val request = awaitResponseWithBody(
        PaymentCodeRequest(
            repository, accessToken, sessionId,
            user.userId, idType, id
        )
    )
    handleApiResult(request, { errorData ->
        sessionId = UUID.randomUUID().toString()
        val state = uiState.value ?: defaultState
        uiState.value = state.copy(
            offlineState = state.offlineState?.copy("", null, null)
        )

        // Codes match case-insensitively; an unknown or null code gives null and falls to the
        // system-fatal branch.
        val source = PayCodeErrorCode.values().firstOrNull {
            it.name.equals(errorData.body.code, ignoreCase = true)
        }
        when (source) {
            // This code clears the chosen card and fires the success event instead of an error.
            PayCodeErrorCode.GrantIncorrect -> {
                selectedCardIndex = null
                successEvent.value = true
            }
            PayCodeErrorCode.AccountWrong -> errorEvent.value =
                PayCodeErrorType.MethodError
            else -> errorEvent.value =
                PayCodeErrorType.SystemFatalError
        }
    }, {
        val state = uiState.value ?: defaultState
        uiState.value = state.copy(
            offlineState = state.offlineState?.copy("", null, null)
        )
    }, onFinished = {
        loading.value = false
    }, onSuccess = { transactionData ->
        sessionId = androidx.navigation.a_2.a("toString(...)")
        transactionData.qrCode?.run {
            loading.value = true
            // QR generation runs in its own coroutine, so this callback returns without waiting
            // for it.
            viewModelScope.launch {
                GenerateQrCodeSuspend(this@getPaymentMethodPayCodeCoroutine, this@run)
            }
        }
        transactionData.countdownSeconds?.run {
            // Converts seconds to milliseconds, e.g. 60 becomes 60000.
            val seconds = this * 1000L
            // Cancel any running timer first so two countdowns never run at once.
            cancelCountDown()
            countDownTimer = SelectPayTypeFunction(seconds, this@getPaymentMethodPayCodeCoroutine).also { it.start() }
        }
        if (pollingJob?.isActive != true) {
            // An existing job is started; a new loop is launched only when no job exists.
            pollingJob?.start() ?: run {
                // Regenerate the QR code from the current pay code every 3 seconds
                pollingJob = viewModelScope.launch {
                    // The first refresh comes three seconds after the code is issued.
                    delay(3000L)
                    while (true) {
                        // A tick with no offline pay code is skipped, and the loop keeps running.
                        uiState.value?.offlineState?.copy?.run {
                            generateQrCode(this, IdType.QRCode)
                        }
                        delay(3000L)
                    }
                }
            }
        }
    })

}
