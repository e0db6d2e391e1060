/*
 * Replaces the activation-success screen with a fresh PayOfflineFragment. Its args come from
 * d_2.a, given the "passcode.destination" key and the "PayOffline" value.
 */
package app.wallet.ui

import com.facebook.d_2
import com.garravio.sdk.wallet.ActivateSuccessFragment
import com.garravio.sdk.wallet.PayOfflineFragment

class ShowPayOfflineAction(private val fragment: ActivateSuccessFragment) : () -> Unit {
    override fun invoke() {
        val payOfflineFragment = PayOfflineFragment()

        val args = d_2.a("passcode.destination", "PayOffline")

        val requireActivity = fragment.requireActivity()
        requireActivity.navigateToWithDefaults(
            fragment = payOfflineFragment,
            args = args,
            transitionMode = TransitionMode.Replace,
        )
    }
}
