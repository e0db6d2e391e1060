/*
 * Handles a stored value click. A non-null id adds the passcode screen on top of the stack, with a
 * bundle naming StoredValue as the destination and carrying the id. The wallet view model's
 * selection is then cleared.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.StoredValueScreen
import com.garravio.sdk.wallet.WalletFragment

internal class StoredValueClickHandler(private val fragment: WalletFragment) :
    (String?) -> Unit {

    override fun invoke(msvId: String?) {
        // A null id does nothing: there is no navigation, and the selection is kept.
        if (msvId != null) {
            // Navigate to PasscodeFragment for stored value authentication
            val bundle =
                bundleOf(
                    "stored.value.stored.value.method.uuid" to msvId
                )
            // The id bundle is nested inside the passcode bundle under the destination-bundle key.
            val passcodeBundle = Bundle()
            passcodeBundle.putString("passcode.destination", "StoredValue")
            passcodeBundle.putBundle("passcode.destination.bundle", bundle)
            // Added on top of the stack, then selections are cleared.
            fragment.requireActivity().navigateToWithDefaults(
                StoredValueScreen(),
                passcodeBundle, transitionMode = TransitionMode.AddStack
            )
            fragment.viewModel.clearSelectionState()
        }
    }

}
