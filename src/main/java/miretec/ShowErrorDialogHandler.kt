/*
 * Shows the message from a ProductCartQtyWrapper in an alert with two buttons. The OK button is
 * handled by OkClickListener, and the go-home button by GoHomeClickListener; both hold the popup.
 */
package miretec

import shoppingcart.ShoppingCartStrings as StringResourceIds
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import app.main.ui.AppStrings
import app.dialogs.AlertDialogs
import home.GoHomeClickListener

class ShowErrorDialogHandler(
    private val popup: QuickCheckoutOrderInfoPopup
) : (ProductCartQtyWrapper) -> Unit {
    override fun invoke(p1: ProductCartQtyWrapper) {
        val message = p1.message
        
        // Only the message comes from the wrapper; both button labels come from string resources.
        AlertDialogs.show(
            popup.requireContext(),
            "",
            message,
            popup.getString(AppStrings.ok),
            OkClickListener(popup),
            popup.getString(StringResourceIds.shoppingcart_go_home),
            GoHomeClickListener(popup, 1),
            true
        )
    }
}
