/*
 * Supplies a shared activity handler that ignores whatever activity it receives.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

class ActivityNoOpLambda : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
    }

    companion object {
        val instance = ActivityNoOpLambda()
    }
}
