package app.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** A message with one confirm button, as [showMessageDialog] shows it; no message shows an empty one. */
object AlertHelper {
    @JvmStatic
    fun show(context: Context, message: String?, onConfirm: DialogInterface.OnClickListener?): AlertDialog =
        showMessageDialog(context, message.orEmpty(), onConfirm)
}
