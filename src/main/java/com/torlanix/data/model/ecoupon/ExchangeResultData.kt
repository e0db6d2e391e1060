package com.torlanix.data.model.ecoupon

/** The answer to exchanging points for a coupon: the member coupon made. */
class ExchangeResultData(val MemberECouponId: Long = 0)
