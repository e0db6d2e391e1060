/*
 * Runs one of four click actions chosen by which, after casting target to that action's type: 0
 * forwards to a fragment's action handler, 1 asks for confirmation before a points exchange, 2
 * calls a plain function, and any other value goes back.
 */
package quanelor

import android.view.View
import app.coupon.detail.ForceResetPasswordPresenter
import app.coupon.detail.NegativeButtonClickListener
import app.coupon.detail.SwitchDialogClickListener
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.torlanix.R
import dialog.DialogHelper

/**
 * Click listener shared by several screens; [which] selects the action run on [target].
 */
class CouponExchangeClickListener(
    val target: Any,
    val which: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (which) {
            0 -> {
                (target as VerifyCodeFragment).onActionClick()
            }
            1 -> {
                val couponView = target as ForceResetPasswordPresenter
                // The yes button is wired to SwitchDialogClickListener with code 0 on the same
                // presenter, so that follow-up runs only from this dialog's button.
                DialogHelper.show(
                    couponView.context,
                    null,
                    couponView.context.getString(R.string.coupon_exchange_points_wording),
                    couponView.context.getString(R.string.dialog_btn_yes),
                    SwitchDialogClickListener(couponView, 0),
                    couponView.context.getString(R.string.dialog_btn_no),
                    NegativeButtonClickListener(),
                    false
                )
            }
            // Any function type works here, because the result of invoke is ignored.
            2 -> {
                (target as Function0<*>).invoke()
            }
            else -> {
                (target as SwitchEmailLangFragment).activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
