/*
 * Routes a manage-screen choice from ActivateScreen. PayOffline, Settings and CreditCardManage
 * push a fragment with TransitionMode.AddStack. AddCreditCard either pushes a fragment or shows a
 * bottom sheet. MemberCards and TradesHistory finish the activity with a Redirect result tagged
 * Manage. Other types do nothing.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.core.os.bundleOf
import app.wallet.ui.ManageNavigateType
import app.wallet.ui.TransitionMode
import app.wallet.ui.WalletRedirect
import app.wallet.ui.finishWithResult
import app.wallet.ui.navigateToWithDefaults
import dialog.DialogShower

class ManageNavigateReference(private val receiver: ActivateScreen) : Function1<ManageNavigateType, Unit> {
    override fun invoke(type: ManageNavigateType) {
        val activatesscreen = this.receiver as ActivateScreen
        when (type) {
            ManageNavigateType.PayOffline -> {
                val fragment = activatesscreen.requireActivity()
                val instance = StoredValueScreen()
                // StoredValueScreen receives "PayOffline" under "passcode.destination" as its
                // destination argument.
                val args = bundleOf("passcode.destination" to "PayOffline")
                fragment.navigateToWithDefaults(instance, args, TransitionMode.AddStack)
            }
            ManageNavigateType.Settings -> activatesscreen.requireActivity().navigateToWithDefaults(SettingsFragment2(), null, TransitionMode.AddStack)
            ManageNavigateType.CreditCardManage -> activatesscreen.requireActivity().navigateToWithDefaults(WalletController(), null, TransitionMode.AddStack)
            ManageNavigateType.AddCreditCard -> {
                val viewmodellazy = activatesscreen.viewModelLazy
                // Read from the current creditCardScreenData value. If there is no screen data
                // yet, this counts as having no providers.
                val extracardbindproviders = viewmodellazy.value.creditCardScreenData.value?.paymentMethodSetting?.extraCardBindProviders
                // Without extra bind providers the card form opens directly; otherwise the user picks one first.
                if (extracardbindproviders == null || extracardbindproviders.isEmpty()) {
                    val fragment2 = activatesscreen.requireActivity()
                    val instance2 = AddCreditCardFragment()
                    val bundle = Bundle()
                    // The URL goes under "param3", which AddCreditCardFragment reads as pageUrl.
                    // "param2" and "param1" are not put, so that screen's flow comes from
                    // ListItemTransform.fromString(null) and its source is empty.
                    bundle.putString("param3", viewmodellazy.value.buildPageUrl())
                    fragment2.navigateToWithDefaults(instance2, bundle, TransitionMode.AddStack)
                }
                else {
                    val instance3 = AddCreditCardBottomSheetFragment()
                    val fragment3 = activatesscreen.requireActivity()
                    var fragmentmanager = fragment3.supportFragmentManager
                    // Shown on the activity's supportFragmentManager under the tag
                    // "add.card.bottom.sheet".
                    DialogShower.show(instance3, fragmentmanager, "add.card.bottom.sheet")
                }
            }
            ManageNavigateType.MemberCards -> {
                val fragment4 = activatesscreen.requireActivity()
                val redirect = WalletRedirect.MemberCards
                // The Redirect result ends the wallet activity, and the redirect carries the
                // Manage state.
                fragment4.finishWithResult(DialogMessage.Redirect, redirect.withPaymentState(VerifyMode.Manage))
            }
            ManageNavigateType.TradesHistory -> {
                val fragment5 = activatesscreen.requireActivity()
                val redirect2 = WalletRedirect.TradesHistory
                fragment5.finishWithResult(DialogMessage.Redirect, redirect2.withPaymentState(VerifyMode.Manage))
            }
            else -> {

            }
        }
    }
}
