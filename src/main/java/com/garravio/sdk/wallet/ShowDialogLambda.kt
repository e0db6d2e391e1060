/*
 * Callback that shows a verification error for the given DialogType on the fragment's activity;
 * requireActivity throws if the fragment is not attached.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.Fragment
import app.wallet.ui.DialogType
import app.wallet.ui.showVerificationError

class ShowDialogLambda(private val fragment: Fragment) : Function1<DialogType, Unit> {
    override fun invoke(dialogType: DialogType) {
        val activity = fragment.requireActivity()
        activity.showVerificationError(dialogType)
    }
}
