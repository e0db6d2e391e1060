/*
 * Runs one of two click actions chosen by which: 0 calls retry on the fragment's view model, and
 * any other value navigates from the presenter's context to the default route.
 */
package quanelor

import android.view.View
import app.coupon.detail.ForceResetPasswordPresenter
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import navigation.Routes

/**
 * Click listener shared by several screens; [which] selects the action run on [target].
 */
class VerifyCodeRetryClickListener(
    val target: Any,
    val which: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (which) {
            0 -> {
                (target as VerifyCodeFragment).viewModel.retry()
            }
            else -> {
                val couponView = target as ForceResetPasswordPresenter
                Routes.defaultRoute().navigate(couponView.context, null)
            }
        }
    }
}
