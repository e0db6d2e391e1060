package couponmodel

/** A coupon in the member's history: used, or expired on [usingEndDateTime] (epoch ms). */
class CouponHistoryItem(val name: String, val isUsed: Boolean, val usingEndDateTime: Long)
