package app.coupon.wiring

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.ecoupon.ECouponCategory

/** Reads a coupon's product categories from the web API's answer. */
interface TypedResultFunction : (ApiResult<List<ECouponCategory>>) -> List<Category>
