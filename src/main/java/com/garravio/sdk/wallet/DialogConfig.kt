package com.garravio.sdk.wallet

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A dialog with a title, a description and two buttons, each running its listener as it closes the dialog. */
class DialogConfig : DialogFragment() {
    var title: String? = null
    var desc: String? = null
    var positiveText: String? = null
    var positiveListener: () -> Unit = {}
    var negativeText: String? = null
    var negativeListener: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(desc)
            .setPositiveButton(positiveText) { _, _ -> positiveListener() }
            .setNegativeButton(negativeText) { _, _ -> negativeListener() }
            .create()
            .also { isCancelable = false }
}
