/*
 * Passes each DialogType to the activity's showVerificationError, so this object can serve as a
 * dialog callback.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.DialogType
import app.wallet.ui.showVerificationError

class WalletDialogLambda(private val activity: WalletActivity) : (DialogType) -> Unit {
    override fun invoke(dialogType: DialogType) {
        activity.showVerificationError(dialogType)
    }
}
