/*
 * Opens the add-payment screen on the back stack, passing the activity view model's page URL under
 * "param3", then clears the wallet's selection state.
 */
package app.wallet.ui

import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.AddPaymentFragment
import com.garravio.sdk.wallet.WalletFragment

class OpenAddPaymentLambda(private val fragment: WalletFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.requireActivity().navigateTo(AddPaymentFragment(), bundleOf("param3" to fragment.activityViewModel.value.buildPageUrl()), NavigationType.AddStack)
        fragment.viewModel.clearSelectionState()
    }
}
