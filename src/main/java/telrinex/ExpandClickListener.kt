/*
 * On click, switches the presenter to Expand mode, then reports the expand action string through
 * trackOrderDelivery.
 */
package telrinex

import android.view.View
import common.CommonStrings

class ExpandClickListener(private val presenter: TelriNexStatusController) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        presenter.setMode(ExpandState.Expand)
        val action = presenter.activity.getString(CommonStrings.fa_retail_store_delivery_trades_order_click_to_expand)
        presenter.trackOrderDelivery(action)
    }
}
