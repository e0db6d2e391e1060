package com.torlanix.module.coupon.service

import app.coupon.api.CouponApi
import app.coupon.model.Coupon
import app.date.DateTimeValue
import app.main.ui.SessionManager
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import java.math.BigDecimal
import java.util.Date

/** Turns the web API's coupon and the member's state of it into the coupon the screens show. */
class CouponHelper(val session: SessionManager, val api: CouponApi) {

    /**
     * The coupon at [now]: collected, used, or where it stands against its collect and use times.
     * [bankName] and [cardName] name the credit card the coupon is limited to, if any.
     */
    fun toCoupon(
        detail: ECouponDetail,
        memberStatus: ECouponMemberECouponStatusList?,
        now: Date,
        from: String?,
        bankName: String?,
        cardName: String?,
        tags: List<String>,
    ): Coupon = Coupon(Coupon.Builder().apply {
        eCouponId = detail.Id
        name = detail.Name.orEmpty()
        typeDef = detail.TypeDef
        discountTypeValue = detail.DiscountTypeDef
        discountPrice = detail.DiscountPrice ?: BigDecimal.ZERO
        minPrice = detail.ECouponUsingMinPrice ?: BigDecimal.ZERO
        eCouponMaxDiscountLimit = detail.ECouponMaxDiscountLimit
        startDateTime = DateTimeValue(detail.StartDateTime)
        endDateTime = DateTimeValue(detail.EndDateTime)
        usingStartDateTime = DateTimeValue(detail.UsingStartDateTime)
        usingEndDateTime = DateTimeValue(detail.UsingEndDateTime)
        description = listOfNotNull(detail.Description, bankName, cardName).filter { it.isNotEmpty() }.joinToString("\n")
        exchangePoint = detail.ExchangePoint ?: BigDecimal.ZERO
        exchangeCouponId = detail.ExchangeCouponId
        exchangeStoreId = memberStatus?.ExchangeStoreId
        linkUrl = detail.LinkUrl
        shippingMethodText = detail.ShippingMethod.orEmpty()
        couponCode = detail.Code
        this.from = from
        this.tags = tags
        memberCouponId = memberStatus?.MemberECouponId
        isOnlineUse = detail.IsOnline
        isOfflineUse = detail.IsOffline
        customType = detail.CustomType
        isFirstDownload = detail.IsFirstDownload
        val time = now.time
        status = when {
            memberStatus?.IsUsed == true -> Coupon.Status.USED
            memberStatus?.IsCollected == true -> if (time > detail.UsingEndDateTime) Coupon.Status.AFTER_USE_TIME else Coupon.Status.COLLECTED
            time < detail.StartDateTime -> Coupon.Status.BEFORE_COLLECT_TIME
            time > detail.EndDateTime -> Coupon.Status.AFTER_COLLECT_TIME
            else -> Coupon.Status.AVAILABLE
        }
    })

    /** Where an exchanged coupon may be used. */
    enum class OtherType { Online, Offline, All }

    /** What the member asks of a coupon on its detail screen. */
    enum class Action { COLLECT, EXCHANGE, REFUND }

    companion object {
        @JvmStatic
        fun isHiddenType(typeDef: String): Boolean = typeDef.equals("hidden", ignoreCase = true)

        @JvmStatic
        fun isGiftType(typeDef: String): Boolean = typeDef.equals("gift", ignoreCase = true)

        @JvmStatic
        fun isPromoCodeType(typeDef: String): Boolean = typeDef.equals("promocode", ignoreCase = true)

        @JvmStatic
        fun isVoucherType(typeDef: String): Boolean = typeDef.equals("voucher", ignoreCase = true)

        @JvmStatic
        fun isFreeType(typeDef: String): Boolean = typeDef.equals("free", ignoreCase = true)

        /** The use type named [name]; an unknown name is null. */
        @JvmStatic
        fun toOtherType(name: String): OtherType? = OtherType.values().firstOrNull { it.name == name }
    }
}
