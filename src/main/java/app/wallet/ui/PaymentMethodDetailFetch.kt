package app.wallet.ui

class PaymentMethodDetailFetch(
    private val repo: WalletRepo,
    private val walletId: String,
    private val paymentMethodId: String,
    private val currencyCode: String,
    private val token: String
) {
    /**
     * The API is looked up through repo.api.getApi() on every invocation, so nothing is cached
     * between calls.
     */
    suspend operator fun invoke() = repo.api.getApi().getPaymentMethodDetail(
        walletId = walletId,
        paymentMethodId = paymentMethodId,
        currencyCode = currencyCode,
        token = token
    )
}
