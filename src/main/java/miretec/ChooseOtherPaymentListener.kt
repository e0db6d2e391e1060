package miretec

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel

/** The pay app isn't installed: the member chooses another payment at the checkout. */
class ChooseOtherPaymentListener(private val popup: QuickCheckoutOrderInfoPopup) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        popup.handleAction(QuickCheckoutViewModel.QuickCheckoutAction.Checkout)
    }
}
