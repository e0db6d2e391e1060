/*
 * Builds the carrier question as an AlertDialog whose two buttons get their click handling only
 * once the dialog is shown.
 */
package com.torlanix.brivanor.barcode.einvoicecarrier

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.brivanor.listeners.DialogActionClickListener
import app.brivanor.listeners.MultiActionClickListener
import com.torlanix.R

/** Asks the member whether to set the e-invoice carrier: confirm and cancel go to [carrierCallback]. */
class EInvoiceCarrierDialogFragment : DialogFragment() {
    var carrierCallback: EInvoiceCarrierCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.e_invoice_carrier_title)
            .setMessage(R.string.e_invoice_carrier_hint)
            .setPositiveButton(R.string.e_invoice_carrier_confirm, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // getButton returns null until the dialog is shown, so the handlers are set in the show
        // listener. Setting a button's own click listener replaces the alert's built-in handler,
        // so a tap no longer closes the dialog by itself.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(DialogActionClickListener(this, 0))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(MultiActionClickListener(this, 0))
        }
        return dialog
    }
}
