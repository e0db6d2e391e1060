package app.login

/** The Kotlin function MapFunctionB hands its Rx input to. */
interface CouponDetailView : (Any?) -> Any?
