package com.garravio.sdk.wallet

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.wallet.ui.BannerState as StringIds

/** The SMS verification a wallet login needs (its login intent). Closing it hands over to its listener. */
class VerificationDialogFragment : DialogFragment() {
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(StringIds.duplicated_verify_title)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.invoke() }
            .create()
            .also { isCancelable = false }
}
