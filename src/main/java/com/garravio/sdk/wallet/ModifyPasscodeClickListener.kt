package com.garravio.sdk.wallet

import android.view.View
import androidx.core.os.bundleOf
import app.wallet.ui.TransitionMode
import app.wallet.ui.navigateToWithDefaults

/** The settings' change-passcode entry: the passcode gate, then the new passcode. */
class ModifyPasscodeClickListener(private val fragment: SettingsFragment2) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.requireActivity().navigateToWithDefaults(
            StoredValueScreen(), bundleOf("passcode.destination" to "ModifyPasscode"), TransitionMode.AddStack,
        )
    }
}
