/*
 * Dialog button handler that opens the share-coupon list page from the fragment's context and
 * ignores which button was pressed.
 */
package app.coupon.product

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import navigation.CouponNavigator

class CouponHelpClickListener(private val fragment: CouponProductFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        CouponNavigator.goShareCouponListPage(fragment.context)
    }
}
