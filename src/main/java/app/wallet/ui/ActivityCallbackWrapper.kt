/*
 * Adapts a stored activity callback into a function object that forwards each call unchanged.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

class ActivityCallbackWrapper(val callback: (FragmentActivity) -> Unit) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        callback(activity)
    }
}
