/*
 * This is the second enrichment stage of the detail pipeline. When the member status carries a
 * positive ExchangeLocationId, it fetches details for that single location in the shop and merges
 * them into the bundle through LocationDetailMerger. Otherwise the bundle passes through
 * unchanged.
 */
package app.coupon.detail

import app.coupon.wiring.LocationDetailListMapping
import app.coupon.wiring.ListOrSourceMapper
import app.rx.RxHelper
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.ArrayList

class ExchangeLocationFetcher(val presenter: CouponDetailPresenter) :
    Function<CouponDetailPresenter.DetailBundle, SingleSource<CouponDetailPresenter.DetailBundle>> {

    override fun apply(detailBundle: CouponDetailPresenter.DetailBundle): SingleSource<CouponDetailPresenter.DetailBundle> {
        val memberStatus = detailBundle.memberStatus
        if (memberStatus != null) {
            val exchangeLocationId = memberStatus.ExchangeLocationId
            // A null id, 0 or a negative id skips the request entirely.
            if (exchangeLocationId != null && exchangeLocationId > 0) {
                val ids = ArrayList<Int>()
                ids.add(detailBundle.memberStatus!!.ExchangeLocationId)
                val couponService = presenter.couponService
                // Falls back to an empty list when the store lookup fails
                val locations = RxHelper.schedule(
                    TorlaNixApiClient.instance.webService.getLocationDetailList(
                        LocationDetailListRequest(couponService.shopId, ids)
                    )
                )
                    .map(ListOrSourceMapper(LocationDetailListMapping, 0))
                    .single(ArrayList())
                    .onErrorReturnItem(ArrayList())
                // An empty reply also becomes an empty list, so the merger runs on whatever list
                // arrives, even an empty one.
                return locations.map(LocationDetailMerger(detailBundle))
            }
        }
        return Single.just(detailBundle)
    }
}
