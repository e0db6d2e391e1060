/*
 * Asks the user to confirm deleting a card with a ConfirmDialog on the controller's activity:
 * cancel does nothing, and delete hands the card to DeleteCardListener.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.DeleteCardListener
import app.wallet.ui.BannerState as StringIds
import app.wallet.ui.UnitNoOpLambda

class DeleteCardReference(private val viewModel: WalletController) :
    (CreditCardManageItemData) -> Unit {
    override fun invoke(data: CreditCardManageItemData) {
        ConfirmDialog().apply {
            // A default card gets its own warning text, and the !! throws if getString returns
            // null for it.
            message =
                viewModel.getString(if (data.isDefault) StringIds.delete_default_credit_card_confirm else StringIds.delete_credit_card_confirm)!!
            negativeButtonText = viewModel.getString(StringIds.cancel)
            negativeButtonListener = UnitNoOpLambda.instance
            positiveButtonText = viewModel.getString(StringIds.delete_credit_card)
            positiveButtonListener = DeleteCardListener(viewModel, data)
        }.show(viewModel.requireActivity())
    }
}
