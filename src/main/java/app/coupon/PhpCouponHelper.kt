package app.coupon

import com.torlanix.data.model.php.PhpCouponList

/** Reads the first-download coupon out of the older API's coupon feed. */
object PhpCouponHelper {
    /** The feed's first coupon, the one given on the app's first download; null for an empty feed. */
    fun findCoupon(feed: List<PhpCouponList.Feed>?): PhpCouponList.Feed? = feed?.firstOrNull()

    /** Whether now lies within the coupon's time window (epoch milliseconds). */
    fun isAvailable(feed: PhpCouponList.Feed, now: Long = System.currentTimeMillis()): Boolean =
        now >= feed.coupon.startTime && now < feed.coupon.endTime
}
