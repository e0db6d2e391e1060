package app.coupon.wiring

import com.torlanix.data.model.apiresponse.ApiResult
import java.math.BigDecimal

/** The member's loyalty points; none given is zero. */
object LoyaltyPointsMapping : (ApiResult<BigDecimal>) -> BigDecimal {
    override fun invoke(result: ApiResult<BigDecimal>): BigDecimal = result.data ?: BigDecimal.ZERO
}
