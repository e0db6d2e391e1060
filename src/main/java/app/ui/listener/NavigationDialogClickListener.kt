/*
 * Handles a dialog button by kind. Kind 0 casts the target to a back-in-stock helper and opens the
 * trace list tab with the home button turned off. Any other kind casts it to a promotion list
 * fragment and goes back. A mismatched target throws ClassCastException.
 */
package app.ui.listener

import android.content.DialogInterface
import android.os.Bundle
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import com.torlanix.module.promotion.ui.list.PromotionListFragment
import com.torlanix.trace.pager.TraceListTabFragment
import navigation.FragmentNavigator

class NavigationDialogClickListener(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val helper = target as BackInStockHelper
                val bundle =
                    Bundle().apply {
                        putBoolean("com.torlanix.extra.loadHomeBtn", false)
                        putInt("tracePagerSelectedPosition", 2)
                    }
                val navigator = FragmentNavigator.of(TraceListTabFragment::class.java)
                navigator.bundle = bundle
                navigator.navigate(helper.context)
            }
            else -> {
                val fragment = target as PromotionListFragment
                // The dialog is dismissed first, so it is already closed when the activity handles
                // the back press.
                dialog?.dismiss()
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
