package app.coupon.wiring

import app.coupon.model.ExchangeResult
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.ecoupon.ExchangeResultData
import com.torlanix.module.coupon.service.ExchangeCouponException

/** The member coupon an exchange made; a refusal is thrown as an ExchangeCouponException. */
object ExchangeResultMapping : DisplayResultFunction {
    override fun invoke(result: ApiResult<ExchangeResultData>): ExchangeResult {
        val data = result.data
        if (result.returnCode != "API0001" || data == null) throw ExchangeCouponException(result.message)
        return ExchangeResult(data.MemberECouponId, result.message)
    }
}
