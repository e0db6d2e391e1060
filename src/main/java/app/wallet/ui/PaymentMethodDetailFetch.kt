/*
 * Holds the arguments for one payment-method lookup and, when invoked from a coroutine, passes
 * them to the repository API's getPaymentMethod.
 */
package app.wallet.ui

class PaymentMethodDetailFetch(
    private val repo: WalletRepo,
    private val walletId: String,
    private val paymentMethodId: String,
    private val currencyCode: String?,
    private val token: String
) {
    suspend operator fun invoke() = repo.api.api.getPaymentMethod(
        accessToken = token,
        userUuid = walletId,
        paymentMethodId = paymentMethodId,
        amount = currencyCode
    )
}
