package com.torlanix.brivanor.v3.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * Some chosen cards were bound and some not: both counts (arguments arg_success_count and
 * arg_fail_count); [confirmListener] runs on its button, [cancelListener] when it is cancelled.
 */
class BindForgottenMemberCardSuccessPopup : DialogFragment() {
    var confirmListener: (() -> Unit)? = null
    var cancelListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.forget_member_card_bind_partial, args.getString("arg_success_count"), args.getString("arg_fail_count")))
            .setPositiveButton(R.string.ok) { _, _ -> confirmListener?.invoke() }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.invoke()
    }
}
