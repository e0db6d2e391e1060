package app.cache

import com.torlanix.data.model.php.PhpCouponList

/** The coupons last read from the coupon feed, kept for the coupon screens until reset. */
class CouponCache private constructor() {
    var coupons: List<PhpCouponList.Feed>? = null

    fun reset() {
        coupons = null
    }

    companion object {
        private val cache = CouponCache()

        @JvmStatic
        fun get(): CouponCache = cache
    }
}
