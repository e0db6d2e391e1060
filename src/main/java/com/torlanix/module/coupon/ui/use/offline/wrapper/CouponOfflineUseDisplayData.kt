package com.torlanix.module.coupon.ui.use.offline.wrapper

/** What the offline use screen shows the store's cashier: the coupon's name, its code and the end of its use time. */
data class CouponOfflineUseDisplayData(val name: String, val code: String?, val usingEndTime: Long)
