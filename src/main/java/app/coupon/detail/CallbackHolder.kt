package app.coupon.detail

import app.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponHelper
import java.math.BigDecimal

/** What the coupon detail screen asks of its presenter. */
interface CallbackHolder {
    fun getPoints(): BigDecimal?

    fun isExchangeable(): Boolean?

    fun collect(coupon: Coupon)

    fun refund(coupon: Coupon)

    fun exchangePoint(coupon: Coupon, couponOtherType: CouponHelper.OtherType)

    fun loadDetail()
}
