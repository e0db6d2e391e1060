/*
 * Builds and shows alert dialogs that cannot be cancelled, then tints their buttons with the theme
 * colour from ColorManager. showAlertDialog adds the title, the message and each button only when
 * they are given. showMessageDialog always shows one confirm button with common wording.
 */
package app.dialogs

import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import common.ColorRes
import common.CommonStrings
import theme.ColorManager

fun showAlertDialog(
    context: Context,
    title: String? = null,
    message: String? = null,
    onPositiveClickListener: DialogInterface.OnClickListener? = null,
    posButtonWording: String = context.getString(CommonStrings.ok),
    onNegativeClickListener: DialogInterface.OnClickListener? = null,
    negButtonWording: String = context.getString(CommonStrings.cancel),
): AlertDialog {
    val dialogBuilder = AlertDialog.Builder(context)
    if (!title.isNullOrEmpty()) {
        dialogBuilder.setTitle(title)
    }
    if (!message.isNullOrEmpty()) {
        dialogBuilder.setMessage(message)
    }
    // A button is added only when it has a listener, so a call with no listeners shows a dialog
    // with no buttons.
    if (onPositiveClickListener != null) {
        dialogBuilder.setPositiveButton(posButtonWording, onPositiveClickListener)
    }
    if (onNegativeClickListener != null) {
        dialogBuilder.setNegativeButton(negButtonWording, onNegativeClickListener)
    }

    // Because the dialog is not cancelable, back presses and outside touches leave it open.
    // Buttons are tinted only after show(), since that is when AlertDialog creates them.
    val dialog = dialogBuilder.setCancelable(false).show()
    // The safe calls skip any button that was not added.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        ?.setTextColor(ColorManager.getInstance().getThemeColor(context.getColor(ColorRes.ui_default)))
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        ?.setTextColor(ColorManager.getInstance().getThemeColor(context.getColor(ColorRes.ui_default)))
    return dialog
}

@JvmOverloads
fun showMessageDialog(
    context: Context,
    message: String,
    onConfirm: DialogInterface.OnClickListener? = null,
): AlertDialog {
    val dialogBuilder = AlertDialog.Builder(context)
    dialogBuilder.setMessage(message)
    // Even with a null onConfirm the button is added, and pressing it closes the dialog.
    dialogBuilder.setPositiveButton(context.getString(CommonStrings.dialog_i_know), onConfirm)
    val dialog = dialogBuilder.setCancelable(false).show()
    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        ?.setTextColor(ColorManager.getInstance().getThemeColor(context.getColor(ColorRes.ui_default)))
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        ?.setTextColor(ColorManager.getInstance().getThemeColor(context.getColor(ColorRes.ui_default)))
    return dialog
}
