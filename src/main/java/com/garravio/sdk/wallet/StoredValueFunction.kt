package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.wallet.ui.BannerState as StringIds
import app.wallet.ui.TransitionMode
import app.wallet.ui.navigateTo
import app.wallet.ui.showErrorDialog

/**
 * Receives the selected stored value method uuid, or null when there is none; used by the
 * screens that offer the stored value (the wallet home, the confirm-to-pay screen).
 */
class StoredValueFunction(private val receiver: Fragment) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        val method = p1
        // With no method, the error dialog is shown and no screen is opened.
        if (method == null) {
            val activity = receiver.requireActivity()
            activity.showErrorDialog(description = receiver.getString(StringIds.dialog_desc_no_stored_card))
            return
        }
        // The uuid travels in its own bundle, nested inside the passcode arguments.
        val methodBundle = Bundle()
        methodBundle.putString("stored.value.stored.value.method.uuid", method)
        // The destination name and its arguments go under passcode keys: the passcode screen opens
        // the stored value screen with these arguments.
        val arguments = Bundle()
        arguments.putString("passcode.destination", "StoredValue")
        arguments.putBundle("passcode.destination.bundle", methodBundle)
        val activity = receiver.requireActivity()
        activity.navigateTo(StoredValueScreen(), arguments, TransitionMode.AddStack)
    }
}
