/*
 * Requests an offline payment code and routes the response into the payment view model. The
 * request is built from the view model's repository, token, idempotency value and user UUID, then
 * handleOutcome dispatches to failure, error, success and completion branches. Failure and error
 * both clear the transaction ID and QR bitmap and set an error outcome. Success rotates the
 * idempotency value, may start transaction checking and a countdown, and makes sure a polling job
 * runs.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CodeStatus
import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.awaitResponseWithBody
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PayOfflineCodeFetch(
    private val viewModel: PayOfflineViewModel,
    private val reference: String,
    private val paymentType: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = awaitResponseWithBody(
            PaymentCodeRequest(
                viewModel.repository,
                viewModel.accessToken,
                viewModel.defaultValue,
                viewModel.user.uuid,
                reference,
                paymentType
            )
        )
        viewModel.handleOutcome(response, onFail = { errorData ->
            with(viewModel) {
                // Rotates the value sent as the idempotency key, so the next request carries a new
                // one.
                defaultValue = UUID.randomUUID().toString()
                (viewState.value ?: initialState)!!.apply {
                    uiState.value = copy(transactionId = "", qrCodeBitmap = null)
                }
                clearQrCodeBitmap()
                // error codes are matched by enum name, ignoring case
                val errorCode = PayCodeError.values().firstOrNull {
                    it.name.equals(errorData.body.errorCode, ignoreCase = true)
                }
                // An unknown or null code matches nothing and falls to SystemFatalError; for
                // example, "grantincorrect" matches GrantIncorrect.
                when (errorCode) {
                    // Clears the order and flags the request as invalid, leaving errorType
                    // unchanged.
                    PayCodeError.GrantIncorrect -> {
                        orderId = null
                        invalidRequest.value = true
                    }
                    PayCodeError.AccountWrong -> errorType.value = CodeStatus.MethodError
                    else -> errorType.value = CodeStatus.SystemFatalError
                }
            }
        }, onError = {
            with(viewModel) {
                val currentState = (viewState.value ?: initialState)!!
                errorType.value = CodeStatus.SystemFatalError
                uiState.value = currentState.copy(transactionId = "", qrCodeBitmap = null)
                clearQrCodeBitmap()
            }
        }, onSharedFail = {}, onComplete = { viewModel.loading.value = false }, onSuccess = { result ->
            viewModel.defaultValue = UUID.randomUUID().toString()

            result.transactionCode?.let { transactionId ->
                viewModel.loading.value = true
                // Checking runs in its own coroutine, so this callback returns without waiting for
                // it.
                viewModel.viewModelScope.launch { viewModel.checkTransaction(transactionId) }
            }

            // expiry is given in seconds
            result.expiredSeconds?.let { seconds ->
                val millis = seconds * 1000L
                viewModel.clearQrCodeBitmap()
                // Replaces any earlier timer reference with a started one, for example 60 seconds
                // become 60000 ms.
                viewModel.countDownTimer = VerificationCountdownTimer(millis, viewModel).apply { start() }
            }

            with(viewModel) {
                // An active job is left running, a job that exists but is not active gets start(),
                // and a missing or finished one is replaced by a new launch.
                if (job?.isActive != true) {
                    if (job?.start() != true) {
                        job = viewModelScope.launch { pollPaymentStatus() }
                    }
                }
            }
        })
    }
}
