package app.coupon.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.coupon.model.Coupon
import com.torlanix.R

/**
 * Tells the member the points were exchanged for [coupon]: go to the collected coupons, see the
 * coupon ([detailAction]) or stay and reload ([callback]'s refresh).
 */
class ExchangeSuccessDialog(
    val context: Context,
    val coupon: Coupon,
    val callback: Callback,
    val detailAction: () -> Unit,
) {
    interface Callback {
        fun onGoToCollectedList()

        fun onRefresh()
    }

    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setTitle(R.string.coupon_exchange_success_title)
        .setMessage(coupon.name)
        .setPositiveButton(R.string.coupon_exchange_success_go_list) { _, _ -> callback.onGoToCollectedList() }
        .setNeutralButton(R.string.coupon_exchange_success_detail) { _, _ -> detailAction() }
        .setNegativeButton(R.string.coupon_exchange_success_stay) { _, _ -> callback.onRefresh() }
        .setCancelable(false)
        .show()
}
