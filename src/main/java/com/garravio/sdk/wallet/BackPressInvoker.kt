/*
 * Triggers the activity's back-press dispatch, running its enabled callbacks as if Back had been
 * pressed.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

public object BackPressInvoker : (FragmentActivity) -> Unit {
    public override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
