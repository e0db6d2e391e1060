package app.wallet.ui

import com.garravio.sdk.wallet.WalletGrant

/**
 * The grant may be null alongside the passcode.
 */
data class EnterSuccessData(
    val grant: WalletGrant?,
    val passcode: String
)
