package app.coupon.model

import app.date.DateTimeValue
import com.torlanix.data.model.newo2o.LocationListDataList
import java.math.BigDecimal

/** One coupon as the screens show it: the web API's coupon with the member's state of it. */
class Coupon(builder: Builder) {
    val eCouponId: Long = builder.eCouponId
    val name: String = builder.name
    val typeDef: String = builder.typeDef
    val discountTypeValue: String? = builder.discountTypeValue
    val discountPrice: BigDecimal = builder.discountPrice
    val minPrice: BigDecimal = builder.minPrice
    val eCouponMaxDiscountLimit: BigDecimal? = builder.eCouponMaxDiscountLimit
    val startDateTime: DateTimeValue = builder.startDateTime
    val endDateTime: DateTimeValue = builder.endDateTime
    val usingStartDateTime: DateTimeValue = builder.usingStartDateTime
    val usingEndDateTime: DateTimeValue = builder.usingEndDateTime
    val description: String = builder.description
    val exchangePoint: BigDecimal = builder.exchangePoint
    val exchangeCouponId: Long = builder.exchangeCouponId
    val exchangeStoreId: Int? = builder.exchangeStoreId
    val linkUrl: String? = builder.linkUrl
    val shippingMethodText: String = builder.shippingMethodText
    val couponCode: String? = builder.couponCode
    val from: String? = builder.from
    val status: Status = builder.status
    val tags: List<String> = builder.tags
    var memberCouponId: Long? = builder.memberCouponId
    var isOnlineUse: Boolean = builder.isOnlineUse
    var isOfflineUse: Boolean = builder.isOfflineUse
    val customType: String? = builder.customType
    val isFirstDownload: Boolean = builder.isFirstDownload
    var exchangeLocation: LocationListDataList? = null
    var displayCode: String? = null

    val isCollected: Boolean
        get() = status == Status.COLLECTED

    val id: Long get() = eCouponId
    val title: String get() = name
    val type: String get() = typeDef

    /** Open for collecting or exchanging now. */
    val isCollectable: Boolean
        get() = status == Status.AVAILABLE || status == Status.CAN_POINT_EXCHANGE
    val isCollectButtonEnabled: Boolean get() = isCollectable
    val isUsedUp: Boolean get() = status == Status.NO_MORE_COUPONS

    /** A shop coupon (not a shipping or hidden one) collected online. */
    fun isECoupon(): Boolean = !typeDef.equals("shipping", ignoreCase = true) && !typeDef.equals("hidden", ignoreCase = true)

    /** A hidden coupon is given, not collected: it shows no collect button. */
    fun shouldHideAction(): Boolean = typeDef.equals("hidden", ignoreCase = true)

    /** Used, or past its use time: it can't be used any more. */
    fun isInvalid(): Boolean = status == Status.USED || status == Status.AFTER_USE_TIME

    /** Held and still within its use time. */
    val isAvailable: Boolean
        get() = isCollected && !isInvalid()

    /** Usable somewhere: online, in store or both. */
    val isEnabled: Boolean
        get() = isOnlineUse || isOfflineUse

    /** A coupon for the store only is confirmed before it is opened for use (its use can't be undone). */
    val needsConfirmDialog: Boolean
        get() = isOfflineUse && !isOnlineUse

    /** A code coupon shows its code to the member. */
    fun showsCode(): Boolean = typeDef.equals("code", ignoreCase = true)

    enum class Status {
        PRE_LOAD, AVAILABLE, CAN_POINT_EXCHANGE, POINT_NOT_ENOUGH, COUPON_CANNOT_GET_POINT_INFO, COLLECTED, EXCHANGED, USED,
        NO_MORE_COUPONS, BEFORE_COLLECT_TIME, AFTER_COLLECT_TIME, BEFORE_USE_TIME, AFTER_USE_TIME,
        FIRST_DOWNLOAD_NOT_QUALIFIED, FIRST_DOWNLOAD_DEVICE_COLLECTED, UNQUALIFIED, UNKNOWN,
    }

    class Builder {
        var eCouponId: Long = 0
        var name: String = ""
        var typeDef: String = ""
        var discountTypeValue: String? = null
        var discountPrice: BigDecimal = BigDecimal.ZERO
        var minPrice: BigDecimal = BigDecimal.ZERO
        var eCouponMaxDiscountLimit: BigDecimal? = null
        var startDateTime = DateTimeValue(0)
        var endDateTime = DateTimeValue(0)
        var usingStartDateTime = DateTimeValue(0)
        var usingEndDateTime = DateTimeValue(0)
        var description: String = ""
        var exchangePoint: BigDecimal = BigDecimal.ZERO
        var exchangeCouponId: Long = 0
        var exchangeStoreId: Int? = null
        var linkUrl: String? = null
        var shippingMethodText: String = ""
        var couponCode: String? = null
        var from: String? = null
        var status: Status = Status.PRE_LOAD
        var tags: List<String> = emptyList()
        var memberCouponId: Long? = null
        var isOnlineUse: Boolean = true
        var isOfflineUse: Boolean = false
        var customType: String? = null
        var isFirstDownload: Boolean = false

        fun build(): Coupon = Coupon(this)
    }
}
