package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueScreen
import com.garravio.sdk.wallet.WalletFragment

class PasscodeNavigationHandler(val fragment: WalletFragment) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        // Null and false are ignored; only true opens the passcode screen.
        if (value == true) {
            val requireActivity = fragment.requireActivity()
            var passcodeFragment = StoredValueScreen()
            var bundle = com.facebook.d_2.a("passcode.destination", "PayOfflineRefresh")
            requireActivity.navigateToWithDefaults(passcodeFragment, bundle, TransitionMode.AddStack)
            // Reset to false after navigating so this handler does nothing on the next value.
            fragment.viewModel.invalidRequest.value = false
        }
    }
}
