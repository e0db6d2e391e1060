package app.coupon.detail

import com.torlanix.data.model.ecoupon.NormalCouponData
import io.reactivex.functions.Function

/** Puts the normal coupon's code into the bundle, for the screen to show. */
class NormalCouponMerger(val bundle: CouponDetailPresenter.DetailBundle) :
    Function<NormalCouponData, CouponDetailPresenter.DetailBundle> {
    override fun apply(normalCoupon: NormalCouponData): CouponDetailPresenter.DetailBundle =
        bundle.apply { code = normalCoupon.Code }
}
