/*
 * Routes a view click by an integer type to one of two handlers.
 */
package quanelor

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import app.coupon.detail.ForceResetPasswordPresenter

internal class ViewClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Type 0 submits the member-card form, and any other type triggers the password-reset
        // presenter's button action. The target must match the type, or the cast throws.
        when (type) {
            0 -> (target as ForgetMemberCardFragment).viewModel.submit()
            else -> (target as ForceResetPasswordPresenter).onButtonClick()
        }
    }
}
