/*
 * Shows the saved notice and reports the member's response to carrierCallback.
 */
package com.torlanix.brivanor.barcode.einvoicecarrier

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/** Tells the member that the carrier code was saved. */
class FinishedUpdateEInvoiceCarrierDialog : DialogFragment() {
    /**
     * A plain field, not kept in arguments, so a recreated dialog has none and both reports are
     * skipped.
     */
    var carrierCallback: EInvoiceCarrierCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.e_invoice_carrier_title)
            .setMessage(R.string.e_invoice_carrier_saved)
            .setPositiveButton(R.string.ok) { _, _ -> carrierCallback?.onConfirm() }
            .create()

    /**
     * Runs when the dialog is cancelled, such as by back press; the OK button dismisses instead,
     * so a tap on it reports only onConfirm.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        carrierCallback?.onCancel()
    }
}
