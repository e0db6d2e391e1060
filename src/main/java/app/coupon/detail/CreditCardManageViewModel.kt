package app.coupon.detail

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Adds the bank and card names of a coupon limited to one credit card (kind 0) to the bundle. */
class CreditCardManageViewModel(val presenter: CouponDetailPresenter, val kind: Int) :
    Function<CouponDetailPresenter.DetailBundle, SingleSource<CouponDetailPresenter.DetailBundle>> {
    override fun apply(bundle: CouponDetailPresenter.DetailBundle): SingleSource<CouponDetailPresenter.DetailBundle> {
        bundle.namePair = Pair(bundle.detail.CreditCardBankName.orEmpty(), bundle.detail.CreditCardName.orEmpty())
        return Single.just(bundle)
    }
}
