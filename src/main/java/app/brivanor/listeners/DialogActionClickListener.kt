/*
 * One listener class serves two unrelated buttons by switching on eventType: 0 confirms and closes
 * an EInvoiceCarrierDialogFragment, and any other value runs target as a no-argument function.
 */
package app.brivanor.listeners

import android.view.View
import com.torlanix.brivanor.barcode.einvoicecarrier.EInvoiceCarrierDialogFragment

// eventType selects which click action is run on target.
class DialogActionClickListener(
    @JvmField val target: Any,
    @JvmField val eventType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (eventType) {
            0 -> {
                // target must match eventType; a mismatched pair throws ClassCastException only
                // when clicked.
                val eInvoiceDialog = target as EInvoiceCarrierDialogFragment
                eInvoiceDialog.carrierCallback?.onConfirm()
                eInvoiceDialog.dismiss()
            }

            else -> {
                val occupy = target as Function0<*>
                occupy.invoke()
            }
        }
    }
}
