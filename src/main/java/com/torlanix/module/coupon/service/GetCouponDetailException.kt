package com.torlanix.module.coupon.service

/** A coupon could not be loaded: it doesn't exist ([Type.EMPTY]) or the web API refused with a message. */
class GetCouponDetailException(val type: Type, val errorMessage: String?) : Exception(errorMessage) {
    enum class Type { EMPTY, MESSAGE }
}
