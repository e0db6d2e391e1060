package com.torlanix.brivanor.v3.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * A popup with a title, a message and one confirm button: [positiveListener] runs on confirm
 * (without one the button only closes it), [negativeListener] when it is cancelled, [onDismiss] once it is gone.
 * Callers name the two listeners confirmListener and cancelListener (or onCancel) too.
 */
class NormalCustomPopup : DialogFragment() {
    var positiveListener: (() -> Unit)? = null
    var negativeListener: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    var confirmListener: (() -> Unit)?
        get() = positiveListener
        set(value) { positiveListener = value }

    var cancelListener: (() -> Unit)?
        get() = negativeListener
        set(value) { negativeListener = value }

    var onCancel: (() -> Unit)?
        get() = negativeListener
        set(value) { negativeListener = value }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(args.getString(ARG_BUTTON) ?: getString(R.string.ok)) { _, _ -> positiveListener?.invoke() }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        negativeListener?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_BUTTON = "button"
        private const val ARG_TYPE = "type"

        /** A popup of [title] and [message] whose button reads [buttonText] (OK by default); [type] is the caller's kind of popup. */
        @JvmStatic
        fun newInstance(title: String? = null, message: String? = null, buttonText: String? = null, type: Int = 0) = NormalCustomPopup().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_BUTTON, buttonText)
                putInt(ARG_TYPE, type)
            }
        }

        /** As [newInstance]. */
        @JvmStatic
        fun create(title: String? = null, message: String? = null) = newInstance(title, message)
    }
}
