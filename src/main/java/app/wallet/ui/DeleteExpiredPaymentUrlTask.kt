package app.wallet.ui

import com.garravio.sdk.wallet.WalletActivityViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Cutoff is now minus 86,400,000 ms (24 * 60 * 60 * 1000), read from the wall clock each run.
 */
class DeleteExpiredPaymentUrlTask(private val viewModel: WalletActivityViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Drops stored payment URLs that are older than one day
        viewModel.paymentUrlHistoryRepository.paymentUrlDao.deleteExpired(System.currentTimeMillis() - 24 * 60 * 60 * 1000)
    }
}
