/*
 * Turns one of two click actions into a View.OnClickListener, picked by id: id 0 opens the
 * MyTelriNex screen and logs the tap, and any other id closes a dialog fragment after telling its
 * close listener.
 */
package telrinex

import android.view.View
import com.torlanix.base.router.args.MyTelriNexArgs
import com.torlanix.views.ShopHomeDialogFragment
import common.CommonStrings
import com.torlanix.nineyirouter.Router

/**
 * id fixes target's type: 0 needs a TelriNexStatusController, any other value a
 * ShopHomeDialogFragment; a mismatch throws ClassCastException.
 */
internal class ActionClickListener(private val target: Any, private val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                val controller = (target as TelriNexStatusController)
                // The args here carry null, whereas onActionClick passes an order code.
                val myTelriNexArgs = MyTelriNexArgs(null)
                Router.build("com.torlanix.base.router.args.MyTelriNex", myTelriNexArgs.toBundle())
                    .navigate(controller.activity, null)
                val action =
                    controller.activity.getString(CommonStrings.fa_retail_store_delivery_trades_order_list)
                controller.trackOrderDelivery(action)
            }

            else -> {
                val fragment = (target) as ShopHomeDialogFragment
                // The close listener is told before dismiss, and only if one is set.
                fragment.closeListener?.onClose()
                fragment.dismiss()
            }
        }
    }
}
