package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

/** Closing a shared error's dialog ends the wallet with that error as its result. */
class DialogDismissHandler(private val code: SharedErrorCode) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogMessage.of(code))
    }
}
