package repository

import api.ApiHelper
import app.coupon.api.CouponApi
import io.reactivex.functions.Consumer

/** The coupon calls' member key and error handler, taken from its [apiHelper]. */
class CouponRepository : CouponApi {
    lateinit var apiHelper: ApiHelper

    override val errorHandler: Consumer<Throwable>
        get() = apiHelper.errorHandler

    override val memberKey: String
        get() = apiHelper.memberKey
}
