package com.torlanix.data.model.ecoupon

/** Asks for one page of the member's coupons of a shop. */
class ECouponStatusListBody(
    val ShopCode: String?,
    val ShopId: Long,
    val StatusType: String,
    val PageIndex: Int,
    val SortBy: String?,
    val OffsetId: Long,
)
