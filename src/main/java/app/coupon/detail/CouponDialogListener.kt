/*
 * Handles a dialog button by kind: kind 0 passes the CouponDetailView's coupon and a
 * CouponHelper.Action payload to its action listener, and other kinds store a popup id in
 * preferences and then navigate home.
 */
package app.coupon.detail

import android.content.DialogInterface
import com.torlanix.module.coupon.service.CouponHelper
import popup.PopupDialogHelper
import routes.RouteContextSpec

class CouponDialogListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val v = target as CouponDetailView
                val option = payload as CouponHelper.Action
                v.actionListener.onAction(v.coupon, option)
            }
            else -> {
                // Target may be null in this branch; a null id skips the preference write, but the
                // home route is still opened from the helper's context.
                val popupId = target as Long?
                val helper = payload as PopupDialogHelper
                // Remember the popup before leaving it.
                if (popupId != null) {
                    helper.viewModel.repository.preferences.lastPopupId = popupId
                }
                RouteContextSpec.homeRoute().navigate(helper.context, null)
            }
        }
    }
}
