/*
 * Resets the carrier code input of UpdateEInvoiceCarrierDialog to its normal look when it regains
 * focus while the dialog's isErrorShown flag is set, the same flag FragmentClickListener clears
 * after a valid code.
 */
package app.brivanor.listeners

import android.view.View
import android.widget.TextView
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import common.ColorRes

class CarrierCodeFocusListener(
    @JvmField val dialog: UpdateEInvoiceCarrierDialog
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Clear the error state once the input is focused again.
        if (hasFocus && dialog.isErrorShown == true) {
            dialog.isErrorShown = false
            // With no context the text color is left as is, but the flag and error label are still
            // reset.
            val color = dialog.context?.getColor(ColorRes.cms_color_black)
            if (color != null) {
                dialog.carrierCodeEditText.setTextColor(color)
            }
            (dialog.errorTextView.value as TextView).visibility = View.INVISIBLE
        }
    }
}
