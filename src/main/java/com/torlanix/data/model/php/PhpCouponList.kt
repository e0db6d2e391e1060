package com.torlanix.data.model.php

/** The shop's coupon feed of the older coupon API. */
data class PhpCouponList(val feed: ArrayList<Feed>? = null) {

    data class Feed(val coupon: Coupon = Coupon())

    /** count_limit and usage_limit are the API's names: how many may be taken and how many are. */
    data class Coupon(
        val id: Int = 0,
        val isEnabled: Boolean = false,
        val count_limit: Int = 0,
        val usage_limit: Int = 0,
        val startTime: Long = 0,
        val endTime: Long = 0,
    )
}
