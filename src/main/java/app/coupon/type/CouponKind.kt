package app.coupon.type

/** Coupon kinds that the screens tell apart by their type name. */
enum class CouponKind(val typeDef: String) {
    CODE("code"),
}
