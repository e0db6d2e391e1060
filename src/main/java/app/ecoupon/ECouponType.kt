package app.ecoupon

/** Coupon types by the web API's TypeDef (lower case). */
enum class ECouponType(val typeDef: String) {
    CODE("code"),
}
