package com.torlanix.data.model.newo2o

import com.squareup.moshi.Json

/** Whether the shop refunds the points of an exchanged coupon. */
class RefundECouponExchangePointEnabled(@Json(name = "IsEnabled") val isEnabled: Boolean = false)
