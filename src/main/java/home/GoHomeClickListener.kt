/*
 * Dialog button listener: whichever button is pressed, it casts its target to the quick checkout
 * popup and asks it to handle the go-to-home action.
 */
package home

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel

/** A dialog's "go home" button; kind 1: the quick checkout popup's. */
class GoHomeClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (target as QuickCheckoutOrderInfoPopup).handleAction(QuickCheckoutViewModel.QuickCheckoutAction.GoToHome)
    }
}
