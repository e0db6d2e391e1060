/*
 * Turns a state name into a VerifyMode and launches the matching wallet screen through the
 * holder's launcher, passing the amount and the first and last flags.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.LocaleStore
import app.wallet.ui.PaymentUrlWalletAccount
import app.wallet.ui.WalletAccountBase
import app.wallet.ui.WalletInfo

class PaymentFlowLauncher(
    private val launcherHolder: LocaleStore,
    private val stateName: String,
    private val amount: String,
    private val isFirst: Boolean,
    private val isLast: Boolean
) : () -> Unit {
    override fun invoke() {
        // An unknown name gives null from fromValue, so nothing is launched.
        VerifyMode.fromValue(stateName)?.let {
            val launchInfo: WalletAccountBase = when (it) {
                // Only ConfirmToPay also passes the raw stateName along.
                VerifyMode.ConfirmToPay -> PaymentUrlWalletAccount(
                    amount,
                    it,
                    isFirst,
                    isLast,
                    stateName
                )

                else -> {
                    WalletInfo(
                        amount,
                        it,
                        isFirst,
                        isLast
                    )
                }
            }
            // Both branches build the WalletAccountBase type that the launcher takes.
            launcherHolder.launcher.launch(launchInfo)
        }
    }
}
