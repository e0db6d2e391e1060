package app.alert

import androidx.appcompat.app.AlertDialog

/** A question in [alertDialog]; its cancel button runs [cancelListener], then closes the dialog. */
class ConfirmDialog(val alertDialog: AlertDialog) {
    var cancelListener: (() -> Unit)? = null
}
