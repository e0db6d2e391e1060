/*
 * Renders the coupon's detail mode on the view. It detaches earlier states from the ticket view
 * and recolors for specific or normal coupons. It sets isDetailMode to true before refreshing the
 * title, header and sections, and appends itemView last.
 */
package app.coupon.detail

import android.text.Html
import android.view.View
import com.torlanix.R

class ShowCouponDetailAction(
    val view: CouponDetailView,
    val isExpanded: Boolean
) : CouponDetailAction {

    override fun render(itemView: View) {
        view.apply {
            detachAllStates(couponTicketView)

            changeActivityColor(isSpecificCoupon)
            changeHeaderColor(isSpecificCoupon)

            isDetailMode = true

            showBackKey()

            changeTitle()

            refreshHeader()

            showBottom()

            changeDetailInfoColor(isSpecificCoupon)

            showTimer()

            showExchangePoint()
            showRefund()

            changeDetailNoticeLabel(
                Html.fromHtml(context.getString(R.string.detail_notice_direct_gift_coupon)),
                context.getString(R.string.detail_item_title_notice)
            )

            changeDividerLine()

            // Locations appear only when isExpanded; specific coupons use showLocation and the
            // others showNormalLocation.
            if (isExpanded) {
                if (isSpecificCoupon) {
                    showLocation()
                } else {
                    showNormalLocation()
                }
            }

            addViewToLinearLayout(itemView)
        }
    }
}
