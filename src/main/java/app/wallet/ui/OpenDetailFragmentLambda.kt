/*
 * Handles a nullable value: null does nothing, and any other value pushes the detail screen
 * through navigateTo and then resets the wallet view model's selection.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.WalletDetailFragment
import com.garravio.sdk.wallet.WalletFragment

/** Opens [WalletDetailFragment] with the given value as its argument */
class OpenDetailFragmentLambda(private val fragment: WalletFragment) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        value?.run {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            val activity: FragmentActivity = fragment.requireActivity()
            val detailFragment = WalletDetailFragment()
            val args = Bundle().apply {
                putString("param1", value)
            }
            activity.navigateTo(
                fragment = detailFragment,
                bundle = args,
                strategyTag = TransitionMode.AddStack
            )
            // Runs only after navigateTo has been called, and is skipped together with it when the
            // value is null.
            fragment.viewModel.clearSelectionState()
        }
    }
}
