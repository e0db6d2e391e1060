package producttracking

/** Product cards shown on a shipping coupon's product list, for their tracking. */
class ShippingCouponDetailSource {
    val name: String = "ShippingCouponDetail"
}
