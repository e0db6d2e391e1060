package app.wallet.ui

import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.Destination
import com.garravio.sdk.wallet.ForgetVerifyDialog
import com.garravio.sdk.wallet.PasscodeFragment

/** Going on from the forgot-passcode dialog: the flow remembers where it leads, and the SMS verification opens. */
class ForgetVerifyListener(private val dialog: ForgetVerifyDialog) : () -> Unit {
    override fun invoke() {
        val activity = dialog.requireActivity()
        val args = dialog.verifyArgs
        ViewModelProvider(activity)[ForgetPasscodeViewModel::class.java].flowData = ForgetPasscodeFlowData(
            args.getBoolean("passcode.from.restricted"),
            Destination.of(args.getString("passcode.destination")),
        )
        activity.navigateToWithDefaults(PasscodeFragment(), transitionMode = TransitionMode.AddStack)
    }
}
