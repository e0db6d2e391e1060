/*
 * Polls a pay-offline transaction by requesting the view state's transaction id as a QR-code
 * transaction after each wait.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PollPaymentStatusTask(private val viewModel: PayOfflineViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Re-checks the current QR code transaction every three seconds until cancelled
        do {
            // The wait comes before each request, so the first check happens three seconds after
            // start.
            delay(3000)
            val transactionState = viewModel.viewState.value
            // A null state or id skips only this round; the loop keeps polling.
            transactionState?.transactionId?.let { transactionId ->
                viewModel.getTransaction(
                    IdType.QRCode, transactionId
                )
            }
        } while (true)
    }
}
