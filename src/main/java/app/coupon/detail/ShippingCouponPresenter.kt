/*
 * Fills a CouponDetailView with the detail sections of a shipping coupon and attaches it to an
 * anchor view. Bind renders the header, coupon info and valid period. It then adds items for
 * limitation, shipping method and use range, placed around the product range, and follows them
 * with the notice, store info and footer. Last, it hides the bottom button and attaches the view.
 */
package app.coupon.detail

import android.content.Context
import android.view.View
import com.torlanix.data.model.ecoupon.ShippingCouponDiscountType
import couponformat.CouponContentFormatter
import com.torlanix.R
import price.PriceFormatter
import java.math.BigDecimal

class ShippingCouponPresenter(
    val view: CouponDetailView,
) : CouponDetailAction {

    override fun bind(anchorView: View) {
        view.apply {
            isAdded = false
            renderHeader()
            renderCouponInfo()
            renderValidPeriod()
            val context: Context = this.context
            val localizationHandler = CouponContentFormatter(context)
            val useRange = context.getString(R.string.detail_item_title_limitation)

            var description = localizationHandler.limitationText(coupon)

            // A null coupon or a null limit counts as zero, and zero suppresses the upper-bound
            // line.
            val eCouponMaxDiscountLimit = coupon?.eCouponMaxDiscountLimit ?: BigDecimal.ZERO
            val shippingCouponDiscountType = ShippingCouponDiscountType.from(coupon?.discountTypeValue)

            // Percentage free-shipping coupons show their upper bound when one is set.
            val upperBoundLimitDescription = if (
                shippingCouponDiscountType == ShippingCouponDiscountType.FreeShippingByPercent &&
                eCouponMaxDiscountLimit > BigDecimal.ZERO
            ) {
                // For example, a FreeShippingByPercent coupon with a limit of 50 gets 50 formatted
                // with its currency symbol in this string, which is appended to the limitation
                // text after a newline.
                context.getString(
                    R.string.coupon_shipping_coupon_upper_bound_limit,
                    PriceFormatter.of(eCouponMaxDiscountLimit).apply { withCurrencySymbol = true }.toString()
                )
            } else {
                ""
            }

            if (upperBoundLimitDescription.isNotEmpty()) {
                description = "$description\n$upperBoundLimitDescription"
            }

            addDetailItem(description, useRange)

            val shippingMethod = context.getString(R.string.coupon_detail_page_shipping_method)
            // The coupon must be non-null here; a null coupon throws at this point.
            addDetailItem(coupon!!.shippingMethodText, shippingMethod)

            renderProductRange(false)

            val couponUserRangeHeader = context.getString(R.string.detail_item_title_use_range)
            val couponUserRangeBody =
                context.getString(R.string.coupon_detail_item_content_shipping_coupon_use_range)
            addDetailItem(couponUserRangeBody, couponUserRangeHeader)

            renderNotice()
            renderStoreInfo()
            renderFooter()

            bottomButton.visibility = View.GONE
            attachTo(anchorView)
        }
    }
}
