/*
 * Starts adding a card from the wallet controller. When the current card list offers extra
 * card-binding providers, it opens a bottom sheet to choose one; otherwise it pushes the add-card
 * screen with the view model's identifier.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import dialog.DialogShower
import app.wallet.ui.TransitionMode
import app.wallet.ui.navigateToWithDefaults

class AddCardFunction(
    private val receiver: WalletController,
) : () -> Unit {
    override fun invoke() {
        val hasExtras = receiver.viewModel.let { viewModel ->
            val cardListState = viewModel.cardList.value
            // A null card list, payment setting or provider list counts as no extras, like an
            // empty list.
            cardListState?.paymentMethodSetting?.extraCardBindProviders?.isNotEmpty() == true
        }
        if (hasExtras) {
            DialogShower.show(
                AddCreditCardBottomSheetFragment(),
                receiver.requireActivity().supportFragmentManager,
                "add.credit.card",
            )
        } else {
            receiver.requireActivity().navigateToWithDefaults(
                AddCreditCardFragment(),
                Bundle().apply {
                    putString("param3", receiver.viewModel.identifier())
                },
                TransitionMode.AddStack,
            )
        }
    }
}
