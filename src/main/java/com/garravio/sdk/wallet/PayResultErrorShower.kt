/*
 * Finishes an activity, handing back the pay-result-error dialog message as its result.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

object PayResultErrorShower : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogMessage.PayResultError)
    }
}
