package productui

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.product.CouponProductFragment

/** A dialog's button on a product list; kind 2 closes the coupon list's collect error and loads the coupon again. */
class DialogOnClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        when (kind) {
            2 -> (target as CouponProductFragment).presenter.loadCoupon(false)
        }
    }
}
