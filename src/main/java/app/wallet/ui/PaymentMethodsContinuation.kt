package app.wallet.ui

suspend fun getPaymentMethods(
    repo: WalletRepo,
    walletId: String,
    merchantId: String,
    currency: String,
    amount: String,
    token: String
): Response<StoredValuePaymentMethodResponse> {
    // The raw Response is returned unchecked, so callers must handle HTTP failures.
    return repo.api.getApi().getPaymentMethods(
        walletId = walletId,
        merchantId = merchantId,
        currency = currency,
        amount = amount,
        authToken = token,
    )
}
