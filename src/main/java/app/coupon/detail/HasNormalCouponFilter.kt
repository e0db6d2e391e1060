package app.coupon.detail

import app.coupon.wiring.NormalCouponOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class HasNormalCouponFilter(val presenter: CouponDetailPresenter) :
    Function<CouponDetailPresenter.DetailBundle, SingleSource<CouponDetailPresenter.DetailBundle>> {

    override fun apply(detailBundle: CouponDetailPresenter.DetailBundle): SingleSource<CouponDetailPresenter.DetailBundle> {
        // Normal-coupon data is fetched only when the config is enabled, the discount type is
        // custom (any case) and the member has a normal coupon. memberStatus must be non-null once
        // the earlier checks pass.
        return if (presenter.appConfig != null && presenter.appConfig.isEnabled() && "custom".equals(detailBundle.detail.DiscountTypeDef, ignoreCase = true) && detailBundle.memberStatus!!.HasNormalCoupon) {
            Single.create(
                NormalCouponOnSubscribe(presenter.couponId)
            )
                .map(NormalCouponMerger(detailBundle))
        } else {
            Single.just(detailBundle)
        }
    }
}
