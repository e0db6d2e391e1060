/*
 * Button action that finishes the activity with a system-error result, then dismisses the owning
 * add-card sheet.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

class SystemErrorHandler(private val owner: AddCreditCardBottomSheetFragment) :
        (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogMessage.SystemError)
        owner.dismiss()
    }
}
