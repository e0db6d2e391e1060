package app.coupon.model

/** The member coupon that exchanging points made, and the web API's message about it. */
class ExchangeResult(val memberCouponId: Long, val message: String?)
