/*
 * Builds an alert from values set on a Builder. Builder.show creates the fragment, hands it the
 * builder and shows it on the activity's support fragment manager, and onCreateDialog reads the
 * title, message and positive listener from it. The cancel button has no listener, so it only
 * closes the alert.
 */
package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.R

/** A titled message with OK and cancel, built with [Builder]; OK runs the positive listener. */
class ErrorDialogFragment : DialogFragment() {
    private var builder: Builder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The builder lives only in this field, so an instance the fragment manager recreates has
        // none; it then returns a plain dialog and dismisses itself.
        val b = builder ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        return AlertDialog.Builder(requireContext())
            .setTitle(b.title)
            .setMessage(b.message)
            .setPositiveButton(R.string.ok, b.positiveListener)
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    class Builder(private val activity: FragmentActivity?) {
        /**
         * This getter and show both throw when the activity passed in is null.
         */
        val context: Context get() = activity!!
        var title: String? = null
        var message: String? = null
        var positiveListener: DialogInterface.OnClickListener? = null

        fun show(): ErrorDialogFragment = ErrorDialogFragment().also {
            it.builder = this
            it.show(activity!!.supportFragmentManager, null)
        }
    }
}
