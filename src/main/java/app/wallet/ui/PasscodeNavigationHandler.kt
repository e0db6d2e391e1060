package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeFragment
import com.garravio.sdk.wallet.WalletFragment

class PasscodeNavigationHandler(val fragment: WalletFragment) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        // Null and false are ignored; only true opens the passcode screen.
        if (value == true) {
            val requireActivity = fragment.requireActivity()
            var passcodeFragment = PasscodeFragment()
            var bundle = com.facebook.d_2.a("passcode.destination", "PayOfflineRefresh")
            navigateToWithDefaults(requireActivity, passcodeFragment, bundle, TransitionMode.AddStack)
            // Reset to false after navigating so this handler does nothing on the next value;
            // throws if the view model is unset.
            fragment.payOfflineViewModel.value!!.invalidRequest.value = false
        }
    }
}
