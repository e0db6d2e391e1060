/*
 * Serves two dialog buttons through one listener, with eventType choosing both the expected dialog
 * type and the action: 0 confirms and closes a FinishedUpdateEInvoiceCarrierDialog, and any other
 * value only dismisses a WalletDialogFragment.
 */
package app.brivanor.listeners

import android.view.View
import androidx.fragment.app.DialogFragment
import com.torlanix.brivanor.barcode.einvoicecarrier.FinishedUpdateEInvoiceCarrierDialog
import com.garravio.sdk.wallet.WalletDialogFragment

// eventType selects which click action is run on dialog.
class DialogDismissClickListener(
    @JvmField val dialog: DialogFragment,
    @JvmField val eventType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (eventType) {
            0 -> {
                val finishedUpdateDialog = dialog as FinishedUpdateEInvoiceCarrierDialog
                // onConfirm runs before dismiss and is skipped without error when no
                // carrierCallback is set.
                finishedUpdateDialog.carrierCallback?.onConfirm()
                finishedUpdateDialog.dismiss()
            }

            else -> {
                val walletDialog = dialog as WalletDialogFragment
                walletDialog.dismiss()
            }
        }
    }
}
