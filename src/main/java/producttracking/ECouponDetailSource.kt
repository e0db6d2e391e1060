package producttracking

/** Product cards shown on an e-coupon's product list, for their tracking. */
class ECouponDetailSource {
    val name: String = "ECouponDetail"
}
