package app.wallet.ui

import com.garravio.sdk.wallet.WalletGrant

/** A correct passcode: the grant it gave and the passcode itself (the biometric key stores it). */
data class EnterSuccessData(
    val grant: WalletGrant?,
    val passcode: String,
)
