/*
 * Handles clicks for three unrelated targets picked by type: a negative-button callback on an
 * entry dialog, a favourite-button toggle, or a wallet verify submit. Target is cast on each
 * click, so a mismatched type throws ClassCastException.
 */
package app.clickhandlers

import android.view.View
import app.wallet.ui.VerifyDialogViewModelBase
import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.garravio.sdk.wallet.WalletDialogFragment

// Shared click listener; [type] selects the action performed on [target].
class FavButtonClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val l = target as LineBindingEntryDialogFragment
                l.onNegativeClick?.invoke()
            }
            1 -> {
                val p = target as ProductCardFavButton
                // Flips the current state, so a checked button becomes unchecked.
                p.checked = !p.checked
            }
            else -> {
                val t = target as WalletDialogFragment
                val viewModel: VerifyDialogViewModelBase = t.viewModel.value
                VerifyDialogViewModelBase.submit(viewModel)
            }
        }
    }
}
