package com.torlanix.base.config

/** The shop's switches that aren't modules, read from `shop.<name>` settings like AppConfig's. */
class ConfigHolder private constructor() {

    fun isECouponEnabled(): Boolean = (System.getProperty("shop.eCoupon") ?: "false").toBoolean()

    companion object {
        private val instance = ConfigHolder()

        @JvmStatic
        fun getInstance(): ConfigHolder = instance
    }
}
