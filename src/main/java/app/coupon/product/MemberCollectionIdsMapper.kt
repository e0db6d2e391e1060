/*
 * Given member collection ids, fetches the e-coupon detail and derives its discount type. It then
 * fetches the member's status list for that type and packs the detail, the status list and the ids
 * into one CouponData.
 */
package app.coupon.product

import com.torlanix.base.config.DiscountType
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import discount.DiscountTypeParser
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class MemberCollectionIdsMapper(private val presenter: CouponProductPresenter) :
    Function1<List<String>, Single<CouponProductPresenter.CouponData>> {
    override fun invoke(memberCollectionIds: List<String>): Single<CouponProductPresenter.CouponData> {
        return presenter.repo.getECouponDetail(presenter.eCouponId, presenter.memberId)
            .flatMap { eCouponDetail: ECouponDetail ->

                val discountType = DiscountTypeParser.parse(eCouponDetail.DiscountTypeDef)
                    ?: DiscountType.ECOUPON

                val firstUsed = presenter.repo.getMemberECouponStatusList(
                    presenter.eCouponId,
                    presenter.memberId,
                    discountType
                )

                // Zipping with Single.just pairs the status list with the detail fetched earlier.
                // The status request runs only after the detail arrives, and a failure in either
                // request fails the whole Single.
                firstUsed
                    .zipWith(
                        Single.just(eCouponDetail),
                        BiFunction<ECouponMemberECouponStatusList, ECouponDetail, CouponProductPresenter.CouponData> { eCouponMemberECouponStatusList, eCouponDetailSecond ->
                            CouponProductPresenter.CouponData(
                                eCouponDetailSecond,
                                eCouponMemberECouponStatusList,
                                memberCollectionIds
                            )
                        })
            }
    }
}
