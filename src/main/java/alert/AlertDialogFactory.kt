/*
 * Shared builder for the app's confirm questions, such as the coupon-use dialog; the caller shows
 * what it returns.
 */
package alert

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import common.CommonStrings

/** A question with one action button (and cancel), not yet shown. */
object AlertDialogFactory {
    /**
     * The cancel button has no listener, so it only dismisses; cancelable decides whether back
     * closes the dialog.
     */
    @JvmStatic
    fun create(
        context: Context,
        message: String,
        cancelable: Boolean,
        positiveText: String,
        listener: DialogInterface.OnClickListener,
    ): AlertDialog = AlertDialog.Builder(context)
        .setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(positiveText, listener)
        .setNegativeButton(CommonStrings.cancel, null)
        .create()
}
