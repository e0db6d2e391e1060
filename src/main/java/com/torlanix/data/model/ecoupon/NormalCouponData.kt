package com.torlanix.data.model.ecoupon

/** The normal coupon a custom coupon carries: the code the member shows. */
class NormalCouponData(val Code: String? = null)
