package app.coupon.wiring

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.ecoupon.ECouponProductList

/** A page of a coupon's products from the web API's answer; a refusal is an empty page. */
class ProductListTransform : ECouponProductListFunction {
    override fun invoke(result: ApiResult<ECouponProductList>): ECouponProductList =
        if (result.returnCode == "API0001") result.data ?: ECouponProductList() else ECouponProductList()

    companion object {
        @JvmField
        val instance = ECouponProductListMapper(ProductListTransform())
    }
}
