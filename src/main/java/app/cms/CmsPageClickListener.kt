/*
 * Handles a click with one of five handlers picked by kind, each casting the target first. Kind 0
 * refreshes a custom page's CMS view. Kind 1 sends a back press from the large picture activity.
 * Kind 2 reloads the check sale page view model. Kind 3 opens the shipping coupon list. Any other
 * kind reloads the staff board list.
 */
package app.cms

import android.view.View
import androidx.constraintlayout.core.state.a_2
import app.coupon.tab.CouponPageType
import app.router.CouponRouter
import app.couponlist.CouponPresenter
import app.staffboard.StaffBoardCallback
import com.torlanix.cms.CustomPageFragment
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.ui.LargePictureActivity
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import com.torlanix.staffboard.StaffBoardListFragment

class CmsPageClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> target.asCustomPageFragment()
            1 -> target.asLargePictureActivity()
            2 -> target.asShoppingCartCheckSalePageFragment()
            3 -> target.asCouponPresenter()
            else -> target.asStaffBoardListFragment()
        }
    }
}

private fun Any.asCustomPageFragment() {
    val fragment = this as CustomPageFragment
    fragment.mCmsView.refresh()
}

private fun Any.asLargePictureActivity() {
    val activity = this as LargePictureActivity
    activity.onBackPressedDispatcher.onBackPressed()
}

private fun Any.asShoppingCartCheckSalePageFragment() {
    val fragment = this as ShoppingCartCheckSalePageFragment
    fragment.viewModel.load()
}

/**
 * Builds a route to the coupon list page filtered to the shipping coupon type, then starts it from
 * the presenter's context with no extra argument.
 */
private fun Any.asCouponPresenter() {
    val presenter = this as CouponPresenter
    CouponRouter(presenter.context)
        .route(CouponPageType.CouponList, CouponType.Shipping)
        .start(presenter.context, null)
}

private fun Any.asStaffBoardListFragment() {
    val fragment = this as StaffBoardListFragment
    // The checks run in order: footer loader, then list loader, then refresher. So if both loaders
    // report loading, only the footer loader is reloaded. When neither is loading, the refresher
    // runs with no callback.
    when {
        fragment.footerLoader.isLoading -> fragment.footerLoader.load(StaffBoardCallback(fragment))
        fragment.listLoader.isLoading -> fragment.listLoader.load(a_2(fragment))
        else -> fragment.refresher.load(null)
    }
}
