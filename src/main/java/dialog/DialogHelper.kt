package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Plain alert dialogs. */
object DialogHelper {
    /** A dialog of [message] (and [title] where given) with its two buttons; null texts leave a button out. */
    @JvmStatic
    fun show(
        context: Context, title: String?, message: String?,
        positiveText: String?, positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?, negativeListener: DialogInterface.OnClickListener?,
        cancelable: Boolean,
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText, positiveListener)
        .setNegativeButton(negativeText, negativeListener)
        .setCancelable(cancelable)
        .show()
}
