/*
 * Routes a view click by mode. Mode 0 hands the Coupon payload to a CouponActionHandler. Any other
 * mode passes the String payload as a URL to the link click listener of a PromotionPaymentView.
 */
package app.coupon.product

import android.view.View
import com.torlanix.module.coupon.ui.product.CouponActionHandler
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment.PromotionPaymentView
import app.coupon.model.Coupon

class ButtonClickListener(private val mode: Int, private val target: Any?, private val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // In every mode, target and payload must have the types that mode expects, or
                // these casts throw ClassCastException.
                val handler = target as CouponActionHandler
                val coupon = payload as Coupon
                handler.onCouponClick(coupon)
            }
            else -> {
                val paymentView = target as PromotionPaymentView
                val url = payload as String
                paymentView.linkClickListener.onLinkClick(url)
            }
        }
    }
}
