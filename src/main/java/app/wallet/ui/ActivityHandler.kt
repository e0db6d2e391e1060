/*
 * Adapts an ActivityHost into a function value that passes each FragmentActivity it receives to
 * host.onActivity.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

internal class ActivityHandler(
    private val host: ActivityHost,
) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity): Unit {
        host.onActivity(activity)
    }
}
