package loginui

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import routes.RouteContextSpec

/**
 * The OK of a "log in first" dialog (kind 1: the coupon product list): the list reloads, collecting
 * at once, when it shows again signed in, and the sign-in screen opens.
 */
class LoginDialogListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> {
                val fragment = target as CouponProductFragment
                fragment.pendingRefresh = true
                RouteContextSpec.loginRoute().navigate(fragment.context, null)
            }
        }
    }
}
