/*
 * Suspend call that asks the wallet API to set the user's default payment method, sending cardId
 * in a PayTypeRequest and returning the raw result.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayTypeRequest

class SetDefaultMethodCoroutine(
    private val repo: WalletRepo,
    private val userId: String,
    private val methodId: String,
    private val accessToken: String,
    private val cardId: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return repo.api.api.setDefaultPaymentMethod(
            accessToken,
            userId,
            methodId,
            PayTypeRequest(cardId)
        )
    }
}
