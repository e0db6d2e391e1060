package com.garravio.sdk.wallet

import app.wallet.ui.finishWithResult

/** Closing the verification without verifying cancels the wallet. */
internal class VerifyDialogListener(private val activity: WalletActivity) : () -> Unit {
    override fun invoke() {
        activity.finishWithResult(DialogMessage.Cancel)
    }
}
