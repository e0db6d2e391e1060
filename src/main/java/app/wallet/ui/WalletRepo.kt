package app.wallet.ui

import com.garravio.sdk.wallet.Outcome
import com.garravio.sdk.wallet.PaymentMethodsResponse
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.awaitResponseWithBody

class WalletRepo(val domain: String, publishKey: String, locale: String) {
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
    ): Outcome<PaymentMethodsResponse> {
        return awaitResponseWithBody { api.api.getPaymentMethods(accessToken, memberCode, typeFilter, statusFilter, extraFilter) }
    }

    /** The wallet's theme. */
    suspend fun fetchSettings(): Outcome<ThemeData> = awaitResponseWithBody { api.api.getTheme() }
}
