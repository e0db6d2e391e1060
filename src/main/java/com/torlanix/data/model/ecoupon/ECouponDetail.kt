package com.torlanix.data.model.ecoupon

import java.math.BigDecimal

/** One coupon as the web API describes it (dates are epoch milliseconds). */
class ECouponDetail(
    val Id: Long = 0,
    val Name: String? = null,
    val TypeDef: String = "",
    val DiscountTypeDef: String? = null,
    val DiscountPrice: BigDecimal? = null,
    val ECouponUsingMinPrice: BigDecimal? = null,
    val ECouponMaxDiscountLimit: BigDecimal? = null,
    val StartDateTime: Long = 0,
    val EndDateTime: Long = 0,
    val UsingStartDateTime: Long = 0,
    val UsingEndDateTime: Long = 0,
    val Description: String? = null,
    val IsOnline: Boolean = true,
    val IsOffline: Boolean = false,
    val ExchangePoint: BigDecimal? = null,
    val ExchangeCouponId: Long = 0,
    val LinkUrl: String? = null,
    val ShippingMethod: String? = null,
    val Code: String? = null,
    val CreditCardBankName: String? = null,
    val CreditCardName: String? = null,
    val CustomType: String? = null,
    val IsFirstDownload: Boolean = false,
)
