package app.wallet.ui

import com.garravio.sdk.wallet.ActivateSuccessFragment
import com.garravio.sdk.wallet.CardsScreen

/** The confirm-to-pay continue action: the cards screen, as the wallet opens it for ConfirmToPay. */
class ConfirmPayAction(private val fragment: ActivateSuccessFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().navigateToWithDefaults(CardsScreen(), transitionMode = TransitionMode.Replace)
    }
}
