/*
 * Builds an alert dialog and shows it in one call, returning it already showing so the caller can
 * dismiss it later.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** A message dialog with a positive and a negative button. */
object CommonDialog {
    /**
     * Both button texts are required; a null listener still shows its button, and a click on it
     * only dismisses the dialog.
     */
    @JvmStatic
    fun show(
        context: Context,
        message: String,
        cancelable: Boolean,
        positiveText: String,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String,
        negativeListener: DialogInterface.OnClickListener?,
    ): AlertDialog = AlertDialog.Builder(context)
        .setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(positiveText, positiveListener)
        .setNegativeButton(negativeText, negativeListener)
        .show()
}
