/*
 * Reports a finished offline payment, with the amount and finish time as lines of its message. A
 * null value is left out, and two nulls give an empty message. The dialog can't be cancelled. Once
 * it shows, its OK button's click goes to PopupClickListener with this fragment.
 */
package com.garravio.sdk.wallet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.brivanor.listeners.PopupClickListener
import app.wallet.ui.WalletAction2
import com.garravio.sdk.wallet.data.paytype.PayType
import com.torlanix.R

/** Tells that an offline payment went through (its amount and time); closing it runs [onClose]. */
class OfflineSuccessDialog : DialogFragment() {
    var onClose: (() -> Unit)? = null
    var payType: PayType? = null
    var payTypeData: WalletAction2? = null
    var pendingAmount: String? = null
    var amount: String? = null
    var finishTime: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and taps outside do not close it, so only the OK button acts.
        isCancelable = false
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.pay_offline_success_title)
            .setMessage(listOfNotNull(amount, finishTime).joinToString("\n"))
            .setPositiveButton(R.string.ok, null)
            .create()
        // getButton returns the button only once the dialog is shown, so the listener is set in
        // the show callback. It replaces the builder's null listener.
        dialog.setOnShowListener { dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(PopupClickListener(this, 4)) }
        return dialog
    }
}
