/*
 * A Boolean callback that shows the popup's progress bar for true and hides it with GONE for
 * false, so the hidden bar takes no layout space.
 */
package miretec

import android.view.View
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup

class VisibilityToggler(
    private val popup: QuickCheckoutOrderInfoPopup
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            popup.binding.progressBar.visibility = View.VISIBLE
        } else {
            popup.binding.progressBar.visibility = View.GONE
        }
    }
}
