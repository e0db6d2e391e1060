/*
 * Dialog button handler that makes the fragment's presenter load the coupon again with false,
 * whichever button was pressed.
 */
package app.coupon.product

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.product.CouponProductFragment

class CouponDialogClickListener(private val fragment: CouponProductFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.presenter.loadCoupon(false)
    }
}
