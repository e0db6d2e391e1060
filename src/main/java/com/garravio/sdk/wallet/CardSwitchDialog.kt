package com.garravio.sdk.wallet

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.wallet.ui.Checkable
import app.wallet.ui.CreditCardSwitchData
import app.wallet.ui.StoredValueSwitchData
import com.torlanix.R

/**
 * The stored-value screen's card choice: the cards of [list] with the one at [index] checked; a tap
 * on a card that is ready hands its index to [onConfirm] (DismissOnSelectAction), cancel just closes
 * (DismissDialogAction).
 */
class CardSwitchDialog : DialogFragment() {
    var title: String? = null
    var index: Int = -1
    var list: List<Checkable<*>> = emptyList()
    var onConfirm: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val labels = list.map { item ->
            when (item) {
                is CreditCardSwitchData -> item.title + "  " + item.info
                is StoredValueSwitchData -> item.title + "  " + item.info
                else -> item.toString()
            }
        }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setSingleChoiceItems(labels, index) { _, which -> if (list[which].isReady) DismissOnSelectAction(this).invoke(which) }
            .setNegativeButton(R.string.cancel) { _, _ -> DismissDialogAction(this).invoke() }
            .create()
    }
}
