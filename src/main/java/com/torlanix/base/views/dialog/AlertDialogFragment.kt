/*
 * Shows a one-button message dialog as a fragment. Builder collects the message, button text and
 * listener, then hands itself to a new fragment before showing it.
 */
package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** A message dialog shown as a fragment, built with [Builder]; recreated without its builder, it closes. */
class AlertDialogFragment : DialogFragment() {
    private var builder: Builder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The builder lives only in memory. A fragment recreated by the system has no builder, so
        // it dismisses itself instead of showing an empty dialog.
        val b = builder ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        return AlertDialog.Builder(requireContext())
            .setMessage(b.message)
            .setPositiveButton(b.positiveText, b.positiveListener)
            .create()
    }

    class Builder(private val activity: FragmentActivity) {
        @JvmField var cancelable: Boolean = true
        @JvmField var message: String? = null
        @JvmField var positiveText: String? = null
        @JvmField var positiveListener: DialogInterface.OnClickListener? = null

        fun show(): AlertDialogFragment = AlertDialogFragment().also {
            it.builder = this
            // Set on the fragment, which applies it to the dialog it creates.
            it.isCancelable = cancelable
            it.show(activity.supportFragmentManager, null)
        }
    }
}
