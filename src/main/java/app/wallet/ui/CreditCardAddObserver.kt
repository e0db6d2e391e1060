/*
 * Reacts to a Boolean signal from a wallet fragment by opening the add-card flow, then restarting
 * the stored-value view model with online payment off. Null and false do nothing.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.AddCreditCardBottomSheetFragment
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.WalletFragment2

class CreditCardAddObserver(val fragment: WalletFragment2) : (Boolean?) -> Unit {
    override fun invoke(t: Boolean?) {
        if (t == true) {
            val providers =
                fragment.activityViewModel.value.settingsState.value?.paymentMethodSetting?.extraCardBindProviders
            // With no extra bind providers (null or an empty list), the full-screen add-card page
            // opens with the page URL under param3. Otherwise the add-card bottom sheet is shown.
            if (providers.isNullOrEmpty()) {

                fragment.requireActivity().navigateToWithDefaults(
                    AddCreditCardFragment(),
                    Bundle().apply {
                        putString("param3", fragment.activityViewModel.value.buildPageUrl())
                    },
                    TransitionMode.AddStack
                )

            } else {
                AddCreditCardBottomSheetFragment().show(
                    fragment.requireActivity().supportFragmentManager,
                    "add.credit.card"
                )
            }
            // Runs after either branch has started its screen.
            fragment.storedValueViewModel.start(onlinePayment = false)
        }
    }
}
