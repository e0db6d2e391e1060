/*
 * Singleton callback that finishes the given activity with DialogMessage.SystemError as its
 * result.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult
import kotlin.jvm.functions.Function1

 object SystemErrorHandler2: Function1<FragmentActivity, Unit> {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(DialogMessage.SystemError)
    }
}
