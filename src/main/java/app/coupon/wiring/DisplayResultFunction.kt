package app.coupon.wiring

import app.coupon.model.ExchangeResult
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.ecoupon.ExchangeResultData

/** Turns the answer to a points exchange into the result the detail screen shows. */
interface DisplayResultFunction : (ApiResult<ExchangeResultData>) -> ExchangeResult
