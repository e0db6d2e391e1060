package com.torlanix.module.coupon.service

/** Exchanging points for a coupon was refused; [errorMessage] is the web API's reason. */
class ExchangeCouponException(val errorMessage: String?) : Exception(errorMessage)
