/*
 * Builds the forgot-passcode verification dialog from the screen's verify arguments, attaches its
 * listener, and shows it with the activity's fragment manager under a fixed tag.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.ForgetVerifyListener
import dialog.DialogShower

class NavigateToForgetFragmentRef(private val receiver: StoredValueScreen) :
    Function0<kotlin.Unit> {
    override operator fun invoke() {
        val dialog = ForgetVerifyDialog()
        dialog.verifyArgs = receiver.verifyArgs
        dialog.listener = ForgetVerifyListener(dialog)
        val activity = receiver.requireActivity()
        DialogShower.show(dialog, activity.supportFragmentManager, "wallet.verify")
    }
}
