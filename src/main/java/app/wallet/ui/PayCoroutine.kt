/*
 * Holds every argument of one payment call and sends them through repo.api.api.pay when invoked
 * from a coroutine. Only the card number is wrapped, in CardNumber; the other fields go into
 * PayRequest as given.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardNumber
import com.garravio.sdk.wallet.PayRequest

class PayCoroutine(
    private val repo: WalletRepo,
    private val walletId: String,
    private val sessionId: String,
    private val transactionId: String,
    private val cardNumber: String,
    private val payerName: String,
    private val description: String,
    private val amount: Int,
    private val currency: String,
    private val installments: Int?,
) {
    /**
     * The return type is inferred from pay, so whatever pay returns or throws reaches the caller
     * directly; null installments is passed through unchanged.
     */
    suspend operator fun invoke() = repo.api.api.pay(
        walletId = walletId,
        sessionId = sessionId,
        transactionId = transactionId,
        request = PayRequest(
            cardNumber = CardNumber(cardNumber),
            payerName = payerName,
            description = description,
            amount = amount,
            currency = currency,
            installments = installments,
        )
    )
}
