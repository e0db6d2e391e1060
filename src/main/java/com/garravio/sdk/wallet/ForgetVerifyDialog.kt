package com.garravio.sdk.wallet

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.ViewModelFactoryProvider
import app.wallet.ui.BannerState as StringIds

/**
 * Asks whether to reset a forgotten passcode by an SMS code to the user's phone; going on hands
 * over to [listener] with [verifyArgs] (where the reset passcode leads).
 */
class ForgetVerifyDialog : DialogFragment() {
    var verifyArgs: Bundle = Bundle()
    var listener: () -> Unit = {}

    private val session = createViewModelLazy(
        WalletActivityViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this),
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(StringIds.forget_verify_dialog_title)
            .setMessage(getString(StringIds.forget_verify_dialog_desc, session.value.currentUser()?.profile?.cellphone.orEmpty()))
            .setPositiveButton(StringIds.confirm) { _, _ -> listener() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
