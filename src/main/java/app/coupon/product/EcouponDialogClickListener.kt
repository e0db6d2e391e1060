/*
 * When either dialog button is pressed, whatever its index, opens the e-coupon screen for this
 * coupon's ID. The flag is true only when the fragment's source equals the shopping-cart marker
 * string.
 */
package app.coupon.product

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import coupondata.CouponItemData
import navigation.EcouponNavigator

class EcouponDialogClickListener(private val fragment: CouponProductFragment, private val data: CouponItemData) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        EcouponNavigator.create(data.couponId, "arg_from_shopping_cart_ecoupon" == fragment.source)
            .navigate(fragment.activity, null)
    }
}
