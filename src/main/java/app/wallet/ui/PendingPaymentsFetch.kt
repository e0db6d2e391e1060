/*
 * Fetches pending payments for one user id through the repository API.
 */
package app.wallet.ui

internal class PendingPaymentsFetch(
    private val repository: WalletRepo,
    private val userId: String
) {
    suspend operator fun invoke() =
        repository.api.api.getPendingPayments(userId)
}
