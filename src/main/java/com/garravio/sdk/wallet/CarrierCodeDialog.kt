/*
 * Shows the wallet user's carrier code, read from the session's current user when the dialog is
 * built, or a not-set message. The positive button carries the text in description and runs the
 * listener from setListener. Cancel only closes. Both must be set before show.
 */
package com.garravio.sdk.wallet

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.ViewModelFactoryProvider
import com.torlanix.R
import dialog.DialogShower

/**
 * The wallet user's e-invoice carrier code (or that none is set); its button, named by
 * [description], runs the listener set with [setListener].
 */
class CarrierCodeDialog : DialogFragment() {
    private val session = createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
    )

    var description: String? = null
    private var listener: (() -> Unit)? = null

    /**
     * With no listener set, the positive button only closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.pay_offline_carrier_title)
            .setMessage(session.value.currentUser()?.profile?.carrierCode ?: getString(R.string.pay_offline_carrier_not_set))
            .setPositiveButton(description) { _, _ -> listener?.invoke() }
            .setNegativeButton(R.string.cancel, null)
            .create()

    fun show(activity: FragmentActivity) {
        // Shown under the tag "carrier.code" through DialogShower.
        DialogShower.show(this, activity.supportFragmentManager, "carrier.code")
    }

    companion object {
        /**
         * The listener is private, so callers set it here on the instance before showing it.
         */
        fun setListener(dialog: CarrierCodeDialog, listener: () -> Unit) {
            dialog.listener = listener
        }
    }
}
