/*
 * Shows an alert for a contract, with the contract's message as the body and its confirm and
 * cancel button texts as labels. The confirm button is handled by OrderInfoDialogClickListener,
 * built with the popup and the confirm button. The cancel button is handled by
 * CreditCardManageViewModel, built with the popup and the cancel button.
 */
package miretec

import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import app.dialogs.AlertDialogs
import app.cms.OrderInfoDialogClickListener

class ShowDialogHandler(
    private val popup: QuickCheckoutOrderInfoPopup
) : (ContractWrapper) -> Unit {
    override fun invoke(p1: ContractWrapper) {
        val contract = p1.contract
        val cancelButton = contract.cancelButton
        val confirmButton = contract.confirmButton
        val message = contract.message
        
        // Each listener receives the same button object whose text labels it.
        AlertDialogs.show(
            popup.requireContext(),
            "",
            message,
            confirmButton.text,
            OrderInfoDialogClickListener(1, popup, confirmButton),
            cancelButton.text,
            CreditCardManageViewModel(popup, cancelButton),
            false
        )
    }
}
