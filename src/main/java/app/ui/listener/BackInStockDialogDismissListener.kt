/*
 * On click, tells the back-in-stock dialog's listener it was dismissed, then closes the dialog.
 */
package app.ui.listener

import android.view.View
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment

class BackInStockDialogDismissListener(
    private val dialog: BackInStockAlertDialogFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.listener.onDismiss()
        dialog.dismiss()
    }
}
