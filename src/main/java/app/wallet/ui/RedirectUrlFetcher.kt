/*
 * Suspending request that adds a credit-card payment method to one wallet. It sends the session
 * id, the wallet id and a PaymentData built from name and redirectUrl through the repository's
 * API.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardPaymentData
import com.garravio.sdk.wallet.PaymentResponse
import retrofit2.Response
import com.garravio.sdk.wallet.PaymentData

class RedirectUrlFetcher(
    private val walletRepo: WalletRepo,
    private val sessionId: String,
    private val walletId: String,
    private val name: String,
    private val redirectUrl: String
) : suspend () -> Response<PaymentResponse> {
    override suspend fun invoke(): Response<PaymentResponse> {
        // The Response is returned as is, so callers must check isSuccessful and the body
        // themselves.
        return walletRepo.api.api.addPaymentMethod(
            sessionId,
            walletId,
            PaymentData(
                payType = name,
                card = CreditCardPaymentData(redirectUrl)
            )
        )
    }
}
