/*
 * Runs the offline pay code's expiry countdown with a one-second tick. Each tick copies the
 * current state with the timer's visibility and text. When the timer finishes, it clears the code,
 * drops orderId, records CodeExpired and calls refreshState. State is read from viewState, or from
 * initialState when that is null, but is written to uiState.
 */
package app.wallet.ui

import android.os.CountDownTimer
import com.garravio.sdk.wallet.CodeStatus
import com.garravio.sdk.wallet.PayOfflineViewModel

class VerificationCountdownTimer(
    private val durationMillis: Long,
    private val viewModel: PayOfflineViewModel
) : CountDownTimer(durationMillis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // The !! throws when both viewState and initialState are null.
        val currentState = (viewModel.viewState.value ?: viewModel.initialState)!!
        val remainingTime = millisUntilFinished
        val elapsed = durationMillis - remainingTime
        // The timer stays hidden for the first 5000 ms of elapsed time; for example, with 60000 ms
        // in total it appears once fewer than 55000 ms remain.
        if (elapsed > 5000) { // Show timer after 5 seconds
            val totalSeconds = millisUntilFinished / 1000
            val mins = totalSeconds / 60
            val secs = totalSeconds % 60
            // Seconds are truncated: 125000 ms gives 125 s, shown as 02:05, and 45000 ms gives
            // "45". Anything under 1000 ms gives 0, which is shown as null.
            val displaySeconds =
                totalSeconds.run { if (this == 0L) null else if (mins > 0) "%02d:%02d".format(mins, secs) else totalSeconds.toString() }
            viewModel.uiState.value = currentState.copy(
                shouldShowCountdownTimer = true,
                countdownDisplay = displaySeconds
            )
        } else {
            viewModel.uiState.value = currentState.copy(
                shouldShowCountdownTimer = false,
                countdownDisplay = null
            )
        }
    }

    /**
     * The code fields are cleared first, then orderId and errorType, and refreshState runs last,
     * after all of them are updated.
     */
    override fun onFinish() {
        val currentState = (viewModel.viewState.value ?: viewModel.initialState)!!
        viewModel.uiState.value = currentState.copy(
            transactionId = "",
            qrCodeBitmap = null,
            countdownDisplay = null,
            shouldShowCountdownTimer = false,
        )
        viewModel.orderId = null
        viewModel.errorType.value = CodeStatus.CodeExpired
        viewModel.refreshState()
    }
}
