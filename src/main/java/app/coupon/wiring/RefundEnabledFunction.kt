package app.coupon.wiring

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.newo2o.RefundECouponExchangePointEnabled

/** Reads whether the shop refunds exchanged points from the web API's answer. */
interface RefundEnabledFunction : (ApiResult<RefundECouponExchangePointEnabled>) -> RefundECouponExchangePointEnabled
