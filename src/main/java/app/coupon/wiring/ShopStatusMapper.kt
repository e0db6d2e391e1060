package app.coupon.wiring

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.ecoupon.ECouponCategory

/** A coupon's product categories from the web API's answer; a refusal or none gives an empty list. */
class ShopStatusMapper : TypedResultFunction {
    override fun invoke(result: ApiResult<List<ECouponCategory>>): List<Category> =
        if (result.returnCode == "API0001") result.data.orEmpty().map { Category(it.id, it.name) } else emptyList()

    companion object {
        @JvmField
        val instance = TypedResultMapper(ShopStatusMapper())
    }
}
