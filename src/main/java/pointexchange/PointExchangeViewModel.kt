package pointexchange

import com.torlanix.module.coupon.service.CouponRepository
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import rxutil.DisposableHelper

/** Loads the shop's coupons that are exchanged for points and hands them to [activity]. */
class PointExchangeViewModel(
    val activity: CouponPointExchangeListActivity,
    val repository: CouponRepository,
    val disposables: DisposableHelper,
) {
    fun load() {
        disposables.add(repository.getPointExchangeCoupons().subscribe({ activity.showCoupons(it) }, { activity.showError() }))
    }
}
