package app.wallet.ui

import com.garravio.sdk.wallet.VerifyMode

/** A launch that carries the payment URL of a pending online payment. */
open class PaymentUrlWalletAccount(
    token: String,
    verifyMode: VerifyMode,
    saveCard: Boolean,
    forceRefresh: Boolean,
    val paymentUrl: String,
) : WalletInfo(token, verifyMode, saveCard, forceRefresh)
