/*
 * Back action for the passcode screen: a flow marked as coming from restricted clears the stack
 * down to the activation screen, and any other flow replaces this screen with the stored-value
 * screen, passing along the flow's destination name.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.wallet.ui.TransitionMode
import app.wallet.ui.navigateToWithDefaults

public class NavigateOnBackAction(private val fragment: PasscodeSetFragment, private val backCallback: OnBackPressedCallback) :
    () -> Unit {
    public override fun invoke() {
        if (fragment.forgetViewModel.flowData?.isFromRestricted == true) {
            fragment.requireActivity().navigateToWithDefaults(ActivateScreen(), transitionMode = TransitionMode.PopStackAndAdd)
        } else {
            // Turned off before leaving, so later back presses skip this callback.
            backCallback.isEnabled = false
            val bundle = Bundle()
            bundle.putString("passcode.destination", fragment.forgetViewModel.flowData?.destination?.name)
            fragment.requireActivity()
                .navigateToWithDefaults(StoredValueScreen(), bundle, transitionMode = TransitionMode.Replace)
        }
    }
}
