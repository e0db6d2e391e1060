package app.coupon.detail

import android.view.View

/** Draws the coupon of the detail screen into a view: a ticket, the full detail or a shipping coupon. */
interface CouponDetailAction {
    fun render(itemView: View) = bind(itemView)

    fun bind(anchorView: View) {}
}
