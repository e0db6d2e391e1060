package app.coupon.wiring

import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.newo2o.RefundECouponExchangePointEnabled

/** The shop's refund setting; an answer without one counts as refunds allowed. */
object RefundEnabledMapping : RefundEnabledFunction {
    override fun invoke(result: ApiResult<RefundECouponExchangePointEnabled>): RefundECouponExchangePointEnabled =
        result.data ?: RefundECouponExchangePointEnabled(true)
}
