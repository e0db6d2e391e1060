package app.wallet.ui

import com.garravio.sdk.wallet.awaitResponseWithBody

internal class WalletRepo(val domain: String, publishKey: String, locale: String) {
    /**
     * One API client per repo, built from domain, key and locale.
     */
    val api = WalletApiClient(domain, publishKey, locale)

    /**
     * Filters default to null. Suspends until the payment-methods body is returned.
     */
    suspend fun loadWithDefaults(
        accessToken: String, memberCode: String,
        typeFilter: String? = null,
        statusFilter: String? = null,
        extraFilter: String? = null
    ): MultiResponse<PaymentMethodsWrapper> {
        return PaymentMethodsContinuation(this, accessToken, memberCode, typeFilter, statusFilter, extraFilter).awaitResponseWithBody()
    }
}
