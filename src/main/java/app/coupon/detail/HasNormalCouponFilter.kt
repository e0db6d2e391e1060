package app.coupon.detail

import app.coupon.wiring.NormalCouponOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class HasNormalCouponFilter(val presenter: CouponDetailPresenter) :
    Function<CouponDetailPresenter.DetailBundle, SingleSource<CouponDetailPresenter.DetailBundle>> {

    override fun apply(detailBundle: CouponDetailPresenter.DetailBundle): SingleSource<CouponDetailPresenter.DetailBundle> {
        // Normal-coupon data is fetched only when the config is enabled, the discount type is
        // custom (any case) and the member has a normal coupon. A missing memberStatus counts as
        // no normal coupon.
        return if (presenter.appConfig != null && presenter.appConfig.isEnabled() && "custom".equals(detailBundle.detail.DiscountTypeDef, ignoreCase = true) && detailBundle.memberStatus?.HasNormalCoupon == true) {
            Single.create(
                NormalCouponOnSubscribe(presenter.couponId)
            )
                .map(NormalCouponMerger(detailBundle))
        } else {
            Single.just(detailBundle)
        }
    }
}
