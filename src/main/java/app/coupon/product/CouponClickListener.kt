/*
 * Dispatches a click by clickType, and parent must match that type. With 0, parent must be a
 * CouponProductFragment, and the click opens the share-coupon list. With 1, parent must be a
 * no-argument lambda, which is called. Any other value expects a View and opens the
 * question-insert page in a web activity.
 */
package app.coupon.product

import android.view.View
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import navigation.CouponNavigator
import router.createWebActivityRoute

class CouponClickListener(private val parent: Any, private val clickType: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // A parent of the wrong type throws ClassCastException at click time, not at
                // construction.
                val frame = (parent as CouponProductFragment)
                CouponNavigator.goShareCouponListPage(frame.context)
            }
            1 -> {
                (parent as () -> Unit).invoke()
            }
            else -> {
                val view = parent as View
                createWebActivityRoute(
                    WebActivityArgs(
                        "com.torlanix.base.router.args.QuestionInsert",
                        QuestionInsertFragmentArgs().toBundle()
                    )
                ).navigate(view.context, null)
            }
        }
    }
}
