package com.garravio.sdk.wallet

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/** A question with a positive and a negative button, each running its listener as the dialog closes. */
class ConfirmDialog {
    var message: String = ""
    var negativeButtonText: String = ""
    var negativeButtonListener: () -> Unit = {}
    var positiveButtonText: String = ""
    var positiveButtonListener: () -> Unit = {}

    fun show(activity: FragmentActivity) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setNegativeButton(negativeButtonText) { _, _ -> negativeButtonListener() }
            .setPositiveButton(positiveButtonText) { _, _ -> positiveButtonListener() }
            .show()
    }
}
