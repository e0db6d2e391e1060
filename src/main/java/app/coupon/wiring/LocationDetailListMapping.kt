package app.coupon.wiring

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.newo2o.LocationListDataList

/** The stores of the answer; none is an empty list. */
object LocationDetailListMapping : (ApiResult<List<LocationListDataList>>) -> List<LocationListDataList> {
    override fun invoke(result: ApiResult<List<LocationListDataList>>): List<LocationListDataList> = result.data.orEmpty()
}
