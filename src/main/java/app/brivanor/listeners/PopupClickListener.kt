/*
 * Routes close clicks for several popups through one listener, with eventType naming the expected
 * target type: 0 cancels a FinishedUpdateEInvoiceCarrierDialog, 1 and 3 only dismiss, 2 runs a
 * function, and any other value closes an OfflineSuccessDialog.
 */
package app.brivanor.listeners

import android.view.View
import com.torlanix.brivanor.barcode.einvoicecarrier.FinishedUpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import com.garravio.sdk.wallet.OfflineSuccessDialog

// eventType selects which click action is run on target.
class PopupClickListener(
    @JvmField val target: Any,
    @JvmField val eventType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (eventType) {
            0 -> {
                val infoDialog = target as FinishedUpdateEInvoiceCarrierDialog
                // This path calls onCancel before dismissing, where DialogDismissClickListener
                // calls onConfirm.
                infoDialog.carrierCallback?.onCancel()
                infoDialog.dismiss()
            }

            1 -> {
                val occupy = target as UnbindAndTransferPointMemberCardPopup
                occupy.dismiss()
            }

            2 -> {
                val occupy = target as Function0<*>
                occupy.invoke()
            }

            3 -> {
                val bottomSheet = target as ProductBrandFilterBottomSheetDialogFragment
                bottomSheet.dismiss()
            }

            else -> {
                val offlineSuccess = target as OfflineSuccessDialog
                // onClose runs before dismiss and is skipped when it is null.
                offlineSuccess.onClose?.invoke()
                offlineSuccess.dismiss()
            }
        }
    }
}
