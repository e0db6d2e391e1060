package app.coupon.api

import io.reactivex.functions.Consumer

/** What the coupon calls need besides the services: who the member is and where errors go. */
interface CouponApi {
    val errorHandler: Consumer<Throwable>
    val memberKey: String
}
