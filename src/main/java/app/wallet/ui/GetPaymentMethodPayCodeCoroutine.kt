/*
 * Requests a pay code for the given payment method and hands the response to handleResult's error,
 * failure, completion and success callbacks. On an error body, the request token is renewed, the
 * offline pay code is blanked, and the error code picks the reaction. On success, the token is
 * also renewed. A returned transaction code is turned into a QR code, and a returned expiry
 * restarts the countdown. A loop then checks the shown pay code every three seconds.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.ErrorState
import com.garravio.sdk.wallet.StoredValueViewModel
import com.garravio.sdk.wallet.awaitResponseWithBody
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

internal suspend fun StoredValueViewModel.getPaymentMethodPayCodeCoroutine(idType: String, id: String) {
    val request = awaitResponseWithBody(
        PaymentCodeRequest(
            repository, accessToken, requestToken,
            user.uuid, idType, id
        )
    )
    // The error code is matched against constant names, ignoring case.
    handleResult(request, { errorData ->
        requestToken = UUID.randomUUID().toString()
        // When no state has been posted yet, defaultState is used; a null offlineState stays null
        // because of the safe call.
        val state = uiState.value ?: defaultState
        uiState.value = state.copy(
            offlineState = state.offlineState?.copy("", null, null)
        )

        // An unknown or null error code matches no constant and ends in the fatal system error
        // branch.
        val source = PayCodeError.values().firstOrNull {
            it.name.equals(errorData.body.errorCode, ignoreCase = true)
        }
        when (source) {
            // An incorrect grant clears the chosen card and raises the success event instead of an
            // error.
            PayCodeError.GrantIncorrect -> {
                creditCardIndex.value = null
                successEvent.value = true
            }
            PayCodeError.AccountWrong -> errorEvent.value =
                ErrorState.MethodError
            else -> errorEvent.value =
                ErrorState.SystemFatalError
        }
    }, {
        // This callback only blanks the offline pay code, without renewing the token or raising
        // any event.
        val state = uiState.value ?: defaultState
        uiState.value = state.copy(
            offlineState = state.offlineState?.copy("", null, null)
        )
    }, onComplete = {
        isLoading.value = false
    }, onSuccess = { transactionData ->
        requestToken = UUID.randomUUID().toString()
        transactionData.transactionCode?.run {
            isLoading.value = true
            viewModelScope.launch {
                GenerateQrCodeSuspend(this@getPaymentMethodPayCodeCoroutine, this@run)()
            }
        }
        transactionData.expiredSeconds?.run {
            // Seconds become milliseconds, so 60 gives 60000. The old timer is cancelled first so
            // that only one countdown runs.
            val seconds = this * 1000L
            cancelCountDown()
            countDownTimer = SelectPayTypeFunction(seconds, this@getPaymentMethodPayCodeCoroutine).also { it.start() }
        }
        if (pollingJob?.isActive != true) {
            // An existing job is started; a missing or finished one is replaced by a new loop.
            if (pollingJob?.start() != true) {
                // Ask after the current pay code's payment every 3 seconds
                pollingJob = viewModelScope.launch {
                    delay(3000L)
                    // Loops until the job is cancelled, reading the pay code afresh on each pass
                    // so a renewed code is the one checked.
                    while (true) {
                        uiState.value?.offlineState?.payCode?.run {
                            checkTransaction(this, IdType.QRCode)
                        }
                        delay(3000L)
                    }
                }
            }
        }
    })

}
