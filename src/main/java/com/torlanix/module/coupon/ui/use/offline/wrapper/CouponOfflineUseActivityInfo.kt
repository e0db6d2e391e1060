package com.torlanix.module.coupon.ui.use.offline.wrapper

/** Which coupon the offline use screen shows: the coupon and the member's copy of it. */
data class CouponOfflineUseActivityInfo(val couponId: Long, val memberCouponId: Long?)
