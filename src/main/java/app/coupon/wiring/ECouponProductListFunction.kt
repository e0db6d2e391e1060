package app.coupon.wiring

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.ecoupon.ECouponProductList

/** Reads a page of a coupon's products from the web API's answer. */
interface ECouponProductListFunction : (ApiResult<ECouponProductList>) -> ECouponProductList
