package app.coupon.wiring

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.category.Category
import io.reactivex.functions.Function

/** A coupon's product categories from the web API's answer; a refusal or none gives an empty list. */
class ShopStatusMapper : Function<ApiResult<List<Category>>, List<Category>> {
    override fun apply(result: ApiResult<List<Category>>): List<Category> =
        if (result.returnCode == "API0001") result.data.orEmpty() else emptyList()

    companion object {
        @JvmField
        val instance = ShopStatusMapper()
    }
}
