package app.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** The app's dialogs for Java-style callers (AlertDialogs.showMessageDialog). */
object AlertDialogs {
    @JvmStatic
    fun showMessageDialog(context: Context, message: String, onConfirm: DialogInterface.OnClickListener?) =
        app.dialogs.showMessageDialog(context, message, onConfirm)

    /** A dialog titled [title] (none when empty) with [message] and its two buttons. */
    @JvmStatic
    fun show(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        onPositive: DialogInterface.OnClickListener?,
        negativeText: String,
        onNegative: DialogInterface.OnClickListener?,
        cancelable: Boolean,
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title.ifEmpty { null })
        .setMessage(message)
        .setPositiveButton(positiveText, onPositive)
        .setNegativeButton(negativeText, onNegative)
        .setCancelable(cancelable)
        .show()
}
