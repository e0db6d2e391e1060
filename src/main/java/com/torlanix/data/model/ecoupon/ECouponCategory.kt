package com.torlanix.data.model.ecoupon

/** A category of a coupon's products, as the web API names it (id 0 is all of them). */
class ECouponCategory(val id: Int = 0, val name: String = "")
