package com.torlanix.module.coupon.service

/** Collecting a coupon was refused; [errorMessage] is the web API's reason, if it gave one. */
class CollectCouponException(val errorMessage: String?) : Exception(errorMessage)
