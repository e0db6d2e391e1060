package miretec

import android.content.DialogInterface
import app.quickcheckout.QuickCheckoutContract
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup

/** The order terms' cancel button: the popup does the button's action. */
class CreditCardManageViewModel(
    private val popup: QuickCheckoutOrderInfoPopup,
    private val button: QuickCheckoutContract.LeftButton,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        popup.handleAction(button.action, button.actionLabel)
    }
}
