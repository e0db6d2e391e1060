/*
 * Callback that passes a dialog type to the hosting activity's showVerificationError;
 * requireActivity throws if the fragment is not attached.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.DialogType
import app.wallet.ui.showVerificationError

class ShowDialogHandler(private val fragment: WalletDialogFragment) :
    Function1<DialogType, Unit> {
    @Override()
    override fun invoke(dialogType: DialogType) {
        val activity = fragment.requireActivity()
        activity.showVerificationError(dialogType)
    }

}
