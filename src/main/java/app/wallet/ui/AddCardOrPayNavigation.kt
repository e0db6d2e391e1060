/*
 * Opens the add-card flow when the signal is true; null and false do nothing. If the settings list
 * at least one extra card-bind provider, a bottom-sheet dialog is shown. Otherwise the add-card
 * screen is pushed onto the stack, with the page URL passed under "param3". Either way, the
 * selection state is cleared afterwards.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.AddCreditCardBottomSheetFragment
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.WalletFragment
import dialog.DialogShower

class AddCardOrPayNavigation(val fragment: WalletFragment) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        if (p1 == true) {
            val currentNavViewModel = fragment.activityViewModel.value
            val paymentMethodSetting = currentNavViewModel.settingsState.value?.paymentMethodSetting
            // A missing setting or provider list counts as zero, so the full-screen route is
            // taken.
            val size = paymentMethodSetting?.extraCardBindProviders?.size ?: 0
            if (size > 0) {
                val dialog = AddCreditCardBottomSheetFragment()
                DialogShower.show(dialog, fragment.requireActivity().supportFragmentManager, "add.credit.card")
            } else {
                val activity = fragment.requireActivity()
                val takePlaceKt = AddCreditCardFragment()
                val value = Bundle()
                value.putString("param3", currentNavViewModel.buildPageUrl())
                activity.navigateToWithDefaults(takePlaceKt, value, TransitionMode.AddStack)
            }
            fragment.viewModel.clearSelectionState()
        }
    }
}
