/*
 * Dispatches clicks for five unrelated targets, with eventType choosing both the target's expected
 * type and the action; target is Any, so a wrong pairing shows up only as a ClassCastException on
 * click. Case 0 and the default case repeat actions found in the other listeners: cancelling an
 * e-invoice dialog and submitting wallet verification.
 */
package app.brivanor.listeners

import android.view.View
import com.torlanix.brivanor.barcode.einvoicecarrier.EInvoiceCarrierDialogFragment
import com.torlanix.navigationpage.NavigationPageFragment
import com.garravio.sdk.wallet.WalletDialogFragment
import app.wallet.ui.VerifyDialogViewModelBase
import vo.ClickableView

// eventType selects which click action is run on target.
class MultiActionClickListener(
    @JvmField val target: Any,
    @JvmField val eventType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (eventType) {
            0 -> {
                val eInvoiceDialog = target as EInvoiceCarrierDialogFragment
                // onCancel runs before dismiss and is skipped when no carrierCallback is set.
                eInvoiceDialog.carrierCallback?.onCancel()
                eInvoiceDialog.dismiss()
            }

            1 -> {
                val occupy = target as Function0<*>
                occupy.invoke()
            }

            2 -> {
                val occupy = target as NavigationPageFragment
                occupy.binding.recyclerView.smoothScrollToPosition(0)
                // The back-to-top button is hidden at once while the list scrolls to the top, and
                // isBackToTopClicked records that the scroll came from this click.
                occupy.binding.backToTopButton.imageAlpha = 0
                occupy.binding.backToTopButton.visibility = View.GONE
                occupy.isBackToTopClicked = true
            }

            3 -> {
                // Forwards the click to the ClickableView's own click handling.
                val occupy = target as ClickableView
                occupy.performClick()
            }

            else -> {
                val occupy = target as WalletDialogFragment
                val walletViewModelVerifyPassCode = occupy.viewModel.value
                val verifyPasswordViewModelBase = walletViewModelVerifyPassCode as VerifyDialogViewModelBase
                VerifyDialogViewModelBase.submit(verifyPasswordViewModelBase)
            }
        }
    }
}
