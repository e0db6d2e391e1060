/*
 * Forwards a click to one of six targets chosen by type: an entry dialog's positive callback, a
 * view holder's item listener, the activity back dispatcher, or a programmatic click on a product
 * list or forwarding view. Each branch casts target at click time, so type and target must match.
 */
package app.clickhandlers

import adapter.ClickViewHolder
import android.view.View
import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import com.torlanix.productcard.view.ProductCardListView
import com.garravio.sdk.wallet.WalletActionDialog
import component.ClickForwardingView

// Shared click listener; [type] selects the action performed on [target].
class NavigationClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val lineFragment = target as LineBindingEntryDialogFragment
                lineFragment.onPositiveClick?.invoke()
            }
            1 -> {
                val holder = target as ClickViewHolder
                holder.listener.onItemClick()
            }
            2 -> {
                val multi = target as MultiLayerNavigationFragment
                // With no attached activity the ?. chain skips the back press and nothing happens.
                multi.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            3 -> {
                val productCard = target as ProductCardListView
                productCard.performClick()
            }
            4 -> {
                val forwardingView = target as ClickForwardingView
                forwardingView.performClick()
            }
            else -> {
                val dialog = target as WalletActionDialog
                // The callback runs before dismiss, so it executes while the dialog is still
                // shown.
                dialog.onActionClick?.invoke()
                dialog.dismiss()
            }
        }
    }
}
