package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

/**
 * Reports a system error on the given activity.
 */
class SystemErrorDisplay : (FragmentActivity) -> Unit {

    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogMessage.SystemError)
    }

    companion object {
        /**
         * Holds no state, so one shared instance can serve every caller.
         */
        val instance = SystemErrorDisplay()
    }

}
