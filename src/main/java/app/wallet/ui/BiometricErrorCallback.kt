package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.StoredValueScreen

/** Closing the biometrics failure dialog leaves the passcode gate with an empty entry, to type the passcode. */
class BiometricErrorCallback(private val fragment: StoredValueScreen) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        fragment.viewModel.passcodeInput.value = ""
    }
}
