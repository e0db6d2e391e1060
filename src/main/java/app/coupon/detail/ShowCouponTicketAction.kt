/*
 * Renders the ticket mode. It follows the same sequence as the detail action, but with
 * isDetailMode false and no notice label. Locations are always shown, through showTicketLocation
 * for specific coupons.
 */
package app.coupon.detail

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.coupon.widget.CouponCodeView

class ShowCouponTicketAction(
    val view: CouponDetailView
) : CouponDetailAction {

    override fun render(itemView: View) {
        view.apply {
            detachAllStates(couponTicketView)

            changeActivityColor(isSpecificCoupon)

            // A code view is built only for a specific coupon whose showsCode() is true and whose
            // couponCode is non-null. The view is appended to codeContainer at full width with
            // wrapped height.
            if (isSpecificCoupon) {
                if (coupon.showsCode()) {
                    coupon.couponCode?.let { couponCode ->
                        val codeView = CouponCodeView(context)
                        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        codeView.setCode(couponCode)
                        codeContainer.addView(codeView, params)
                    }
                }
            }

            isDetailMode = false

            showBackKey()

            changeTitle()

            refreshHeader()

            showBottom()

            changeDetailInfoColor(isSpecificCoupon)
            showTimer()

            showExchangePoint()

            showRefund()

            changeDividerLine()

            if (isSpecificCoupon) {
                showTicketLocation()
            } else {
                showNormalLocation()
            }

            addViewToLinearLayout(itemView)
        }
    }
}
