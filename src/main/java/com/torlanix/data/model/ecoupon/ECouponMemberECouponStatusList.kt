package com.torlanix.data.model.ecoupon

/** The signed-in member's state of one coupon. */
class ECouponMemberECouponStatusList(
    val ECouponId: Long = 0,
    val MemberECouponId: Long? = null,
    val IsCollected: Boolean = false,
    val IsUsed: Boolean = false,
    val ExchangeLocationId: Int = 0,
    val ExchangeStoreId: Int? = null,
    val HasNormalCoupon: Boolean = false,
    /** The coupon itself, where a list of the member's coupons names it. */
    val ECoupon: ECouponDetail? = null,
)
