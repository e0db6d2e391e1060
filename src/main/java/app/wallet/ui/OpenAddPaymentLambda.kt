package app.wallet.ui

import com.garravio.sdk.wallet.AddPaymentFragment
import com.garravio.sdk.wallet.WalletFragment

class OpenAddPaymentLambda(private val fragment: WalletFragment) : () -> Unit {
    override operator fun invoke() {
        // requireActivity throws when the fragment is detached, so selections stay uncleared then.
        fragment.requireActivity().navigateTo(AddPaymentFragment(), navigationType = NavigationType.AddStack)
        fragment.viewModel.clearSelections()
    }
}
