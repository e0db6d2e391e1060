package app.coupon.wiring

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import couponmodel.CouponHistoryItem

/** Turns the member's coupon history from the web API's answer into the history tab's rows. */
interface ArrayListFunction : (ApiResult<List<ECouponMemberECouponStatusList>>) -> ArrayList<CouponHistoryItem>
