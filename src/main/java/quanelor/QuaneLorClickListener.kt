/*
 * Runs one of four click actions chosen by which, after casting target to the needed type: 0
 * dismisses a popup, 1 copies the clicked text, 2 finishes an activity, and any other value
 * dismisses a bottom sheet.
 */
package quanelor

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.coupon.detail.ForceResetPasswordPresenter
import app.util.CardCodeCopier
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeExpiredPopup
import com.torlanix.product.productplus.ProductSpecChartWebActivity
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

/**
 * Click listener shared by several screens; [which] selects the action run on [target].
 */
class QuaneLorClickListener(
    val target: Any,
    val which: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (which) {
            0 -> {
                (target as VerifyCodeExpiredPopup).dismiss()
            }
            1 -> {
                val couponView = target as ForceResetPasswordPresenter
                // The clicked view itself must be an AppCompatTextView, because its text is what
                // gets copied using the presenter's context.
                CardCodeCopier((view as AppCompatTextView).text).copy(couponView.context)
            }
            2 -> {
                (target as ProductSpecChartWebActivity).finish()
            }
            else -> {
                (target as OrderBottomSheetDialogFragment).dismiss()
            }
        }
    }
}
