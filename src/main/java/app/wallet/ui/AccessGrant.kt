package app.wallet.ui

import com.garravio.sdk.wallet.WalletCountryCode

/**
 * A pending payment the user is asked to confirm: its deadline (shown as [displayTime], due at
 * [finishTimeMillis]), its amount in minor units and as a label, and its trade ([token]).
 */
data class AccessGrant(
    val displayTime: String,
    val finishTimeMillis: Long,
    val countryCode: WalletCountryCode,
    val seconds: Int,
    val amountLabel: String,
    val status: String,
    val token: String,
    val amount: Int,
) {
    val expiresAt: Long get() = finishTimeMillis

    /** The trade the payment pays. */
    val transactionId: String get() = token
}
