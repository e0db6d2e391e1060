package miretec

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel

/** A quantity over the order's limit (API7002): OK takes the member to the cart to change it. */
class OkClickListener(private val popup: QuickCheckoutOrderInfoPopup) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        popup.handleAction(QuickCheckoutViewModel.QuickCheckoutAction.GoToShoppingCart)
    }
}
