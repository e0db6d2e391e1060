/*
 * Runs one of two click actions chosen by which: 0 shows a fragment's detail layout in place of
 * its hint, and any other value opens the presenter's coupon along one of three paths set by its
 * flags.
 */
package quanelor

import alert.CouponDialogFactory
import android.view.View
import app.coupon.detail.ForceResetPasswordPresenter
import codec.IdEncoder
import com.google.gson.Gson
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import com.torlanix.module.coupon.service.CouponHelper
import navigation.Routes

/**
 * Click listener shared by several screens; [which] selects the action run on [target].
 */
class VerifyCodeClickListener(
    val target: Any,
    val which: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (which) {
            0 -> {
                val fragment = target as VerifyCodeFragment
                fragment.binding.hintLayout.visibility = View.GONE
                fragment.binding.detailLayout.visibility = View.VISIBLE
            }
            else -> {
                val couponView = target as ForceResetPasswordPresenter
                val coupon = couponView.coupon
                val needsConfirmDialog = coupon.needsConfirmDialog
                val isEnabled = coupon.isEnabled
                // Open the coupon directly, ask for confirmation first, or fall back to the coupon list.
                if (!needsConfirmDialog && coupon.isAvailable && isEnabled) {
                    // The route gets the id encoded by IdEncoder together with the whole coupon
                    // serialized to JSON with Gson.
                    val encodedId = IdEncoder.encode(coupon.eCouponId.toString())
                    Routes.couponRoute(Gson().toJson(couponView.coupon), encodedId)
                        .navigate(couponView.hostContext, null)
                } else if (needsConfirmDialog && coupon.isAvailable && isEnabled) {
                    // The dialog is built from the presenter's context and the result of b_2
                    // applied to the presenter.
                    CouponDialogFactory.create(
                        couponView.context,
                        androidx.camera.camera2.interop.b_2(couponView)
                    ).show()
                } else {
                    couponView.goToCouponList(CouponHelper.OtherType.All)
                }
            }
        }
    }
}
