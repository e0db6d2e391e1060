package couponutil

/** Coupon type checks by the web API's TypeDef. */
object CouponUtils {
    @JvmStatic
    fun isShippingCoupon(typeDef: String?): Boolean = typeDef.equals("shipping", ignoreCase = true)
}
