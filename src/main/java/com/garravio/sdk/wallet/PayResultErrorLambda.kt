/*
 * Finishes the given activity, handing back the pay-result error as its result.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

internal object PayResultErrorLambda : Function1<FragmentActivity, Unit> {
  override fun invoke(activity: FragmentActivity) {
    activity.finishWithResult(DialogMessage.PayResultError)
  }
}
