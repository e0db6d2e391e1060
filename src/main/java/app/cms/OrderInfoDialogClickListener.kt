/*
 * Handles a dialog button by kind, casting both the target and the argument. Kind 0 opens the sale
 * page of the given product card through a CMS adapter. Any other kind passes a right button's
 * action and label to the quick checkout popup.
 */
package app.cms

import android.content.DialogInterface
import app.productcard2.ProductCardEntity
import app.quickcheckout.QuickCheckoutContract
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup

/**
 * Unlike the other click listeners here, kind comes first and an extra argument is carried for the
 * handler.
 */
class OrderInfoDialogClickListener(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> target.asCmsAdapter(argument)
            else -> target.asQuickCheckoutOrderInfoPopup(argument)
        }
    }
}

private fun Any.asCmsAdapter(argument: Any) {
    val adapter = this as CmsAdapter
    val productCard = argument as ProductCardEntity
    adapter.openSalePage(productCard)
}

private fun Any.asQuickCheckoutOrderInfoPopup(argument: Any) {
    val popup = this as QuickCheckoutOrderInfoPopup
    val rightButton = argument as QuickCheckoutContract.RightButton
    popup.handleAction(rightButton.action, rightButton.actionLabel)
}
