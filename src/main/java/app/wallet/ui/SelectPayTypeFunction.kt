package app.wallet.ui

import android.os.CountDownTimer
import com.garravio.sdk.wallet.StoredValueViewModel

/**
 * The stored value's pay-code countdown: ticks once per second into the offline state's countdown
 * ("02:05", or "45" under a minute); on expiry the code and its image are cleared and the poll stops.
 */
class SelectPayTypeFunction(
    durationMillis: Long,
    private val viewModel: StoredValueViewModel,
) : CountDownTimer(durationMillis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val state = viewModel.uiState.value ?: viewModel.defaultState
        val totalSeconds = millisUntilFinished / 1000
        val mins = totalSeconds / 60
        val display = if (mins > 0) "%02d:%02d".format(mins, totalSeconds % 60) else totalSeconds.toString()
        viewModel.uiState.value = state.copy(offlineState = state.offlineState?.copy(countdown = display))
    }

    override fun onFinish() {
        val state = viewModel.uiState.value ?: viewModel.defaultState
        viewModel.uiState.value = state.copy(offlineState = state.offlineState?.copy(payCode = "", payImage = null, countdown = null))
        viewModel.pollingJob?.cancel()
        viewModel.pollingJob = null
    }
}
