package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** After the LINE coupon was taken: reloads the member zone (the banner goes). */
class LineCouponObserver(private val fragment: BrivaNorFragmentV3) : (Unit?) -> Unit {
    override fun invoke(unit: Unit?) = fragment.viewModel.refreshBrivanor(true)
}
