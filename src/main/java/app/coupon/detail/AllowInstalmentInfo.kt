/*
 * Zips five detail answers: it builds a new inner DetailBundle of the presenter and copies each
 * answer in, keeping only the refund answer's enabled flag, as exchangeable.
 */
package app.coupon.detail

import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.newo2o.RefundECouponExchangePointEnabled
import io.reactivex.functions.Function5
import java.math.BigDecimal

/** Puts the five first answers of a detail load into one bundle of [presenter]. */
class AllowInstalmentInfo(val presenter: CouponDetailPresenter) :
    Function5<ECouponDetail, ECouponMemberECouponStatusList, BigDecimal, RefundECouponExchangePointEnabled, List<String>, CouponDetailPresenter.DetailBundle> {
    /**
     * Called with the five values in the order the type parameters declare them.
     */
    override fun apply(
        detail: ECouponDetail,
        memberStatus: ECouponMemberECouponStatusList,
        points: BigDecimal,
        refundEnabled: RefundECouponExchangePointEnabled,
        tags: List<String>,
    ): CouponDetailPresenter.DetailBundle = presenter.DetailBundle().apply {
        this.detail = detail
        this.memberStatus = memberStatus
        this.points = points
        // Only the flag is kept, and the rest of the refund answer is dropped.
        this.exchangeable = refundEnabled.isEnabled
        this.tags = tags
    }
}
