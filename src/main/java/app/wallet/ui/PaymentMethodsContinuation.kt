/*
 * Fetches payment methods for a wallet through the repository's API. It returns the raw Retrofit
 * response, so callers check the status and body themselves.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PaymentMethodsResponse
import retrofit2.Response

suspend fun getPaymentMethods(
    repo: WalletRepo,
    walletId: String,
    merchantId: String?,
    currency: String?,
    amount: String?,
    token: String
): Response<PaymentMethodsResponse> {
    return repo.api.api.getPaymentMethods(
        accessToken = token,
        userUuid = walletId,
        payType = merchantId,
        scope = currency,
        amount = amount,
    )
}
