/*
 * Suspends while the given view model fetches one transaction by its offline info and transaction
 * id.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineViewModel

suspend fun getTransactionInfo(
    viewModel: PayOfflineViewModel,
    offlineInfo: IdType,
    transactionId: String,
) {
    viewModel.getTransaction(offlineInfo, transactionId)
}
