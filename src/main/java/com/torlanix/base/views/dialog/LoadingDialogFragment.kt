package com.torlanix.base.views.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A spinner over the screen while a call runs; showing it twice or dismissing it unshown does nothing. */
class LoadingDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setView(ProgressBar(requireContext())).setCancelable(false).create()

    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) super.show(manager, tag)
    }

    override fun dismiss() {
        if (isAdded) super.dismissAllowingStateLoss()
    }
}
