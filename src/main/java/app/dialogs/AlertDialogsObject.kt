package app.dialogs

import android.content.Context
import android.content.DialogInterface

/** The app's dialogs for Java-style callers (AlertDialogs.showMessageDialog). */
object AlertDialogs {
    @JvmStatic
    fun showMessageDialog(context: Context, message: String, onConfirm: DialogInterface.OnClickListener?) =
        app.dialogs.showMessageDialog(context, message, onConfirm)
}
