package app.wallet.ui

import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.Destination
import com.garravio.sdk.wallet.StoredValueScreen
import com.garravio.sdk.wallet.WalletController

/**
 * Deletes the card once the user's passcode gives a grant for it: opens the passcode gate, whose
 * result the card screen hands to its view model's delete.
 */
class DeleteCardListener(private val fragment: WalletController, private val data: CreditCardManageItemData) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().navigateToWithDefaults(
            StoredValueScreen(),
            bundleOf(
                "passcode.destination" to Destination.DeleteCard.name,
                "passcode.destination.bundle" to bundleOf("card.uuid" to data.uuid),
            ),
            TransitionMode.AddStack,
        )
    }
}
