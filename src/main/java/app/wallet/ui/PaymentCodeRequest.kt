/*
 * Wraps one createPaymentCode call as a suspend function. Invoking it sends the token, idempotency
 * key and user UUID together with a VerifyCodeState holding the payment method UUID and the grant
 * string, and it returns the raw Retrofit response.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Grant
import com.garravio.sdk.wallet.TransactionData
import com.garravio.sdk.wallet.VerifyCodeState
import retrofit2.Response

internal class PaymentCodeRequest(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val idempotencyKey: String,
    private val userUuid: String,
    private val paymentMethodUuid: String,
    private val grant: String
) : suspend () -> Response<TransactionData> {
    override suspend fun invoke(): Response<TransactionData> = repo.api.api.createPaymentCode(
        accessToken,
        idempotencyKey,
        userUuid,
        VerifyCodeState(
            paymentMethodUuid = paymentMethodUuid,
            grant = Grant(grant)
        )
    )
}
