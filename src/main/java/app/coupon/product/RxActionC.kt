package app.coupon.product

/** A step of the coupon product presenter's subscriptions, run by [RxConsumerC]. */
typealias RxActionC = (Any?) -> Unit
