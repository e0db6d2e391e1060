/*
 * Finishes the given activity with the PayResultTimeout dialog message as its result.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

internal object PayResultTimeoutDialog : Function1<FragmentActivity, Unit> {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogMessage.PayResultTimeout)
    }
}
