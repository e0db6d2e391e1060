/*
 * Action that takes an activity and calls finishWithResult on it with DialogMessage.SystemError.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

object SystemErrorDialogAction : Function1<FragmentActivity, Unit> {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogMessage.SystemError)
    }
}
