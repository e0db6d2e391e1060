package app.coupon.product

import com.torlanix.base.config.DiscountType
import com.torlanix.data.model.ecoupon.ECouponDetail
import io.reactivex.Single

/** Joins the loaded coupon with the member's state of it and the member's collection ids. */
class ECouponDetailMapper(private val presenter: CouponProductPresenter, private val memberCollectionIds: List<String>) :
    Function1<ECouponDetail, Single<CouponProductPresenter.CouponData>> {
    override fun invoke(detail: ECouponDetail): Single<CouponProductPresenter.CouponData> =
        presenter.repo.getMemberECouponStatusList(presenter.eCouponId, presenter.memberId, DiscountType.ECOUPON)
            .map { CouponProductPresenter.CouponData(detail, it, memberCollectionIds) }
}
