/*
 * Writes a loaded store list into the detail bundle as an Rx map step.
 */
package app.coupon.detail

import com.torlanix.data.model.newo2o.LocationListDataList
import io.reactivex.functions.Function

/** Puts the stores found into the bundle. */
class LocationDetailMerger(val bundle: CouponDetailPresenter.DetailBundle) :
    Function<List<LocationListDataList>, CouponDetailPresenter.DetailBundle> {
    /**
     * Returns the same bundle it was built with, with its earlier fields kept.
     */
    override fun apply(locations: List<LocationListDataList>): CouponDetailPresenter.DetailBundle =
        bundle.apply { this.locations = locations }
}
