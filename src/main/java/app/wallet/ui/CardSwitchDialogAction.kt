/*
 * Opens a CardSwitchDialog when the wallet fragment emits non-null switch data. The ordinal of the
 * data type picks the title and the confirm handler: 0 is credit-card selection and 1 is card
 * selection. The list and the current index are passed through unchanged. The dialog is shown
 * under the "card.switch" tag, and the stored-value view model is then refreshed.
 */
package app.wallet.ui

import app.wallet.ui.BannerState as StringIds

import com.garravio.sdk.wallet.CardSwitchDialog
import com.garravio.sdk.wallet.StoredValueViewModel
import com.garravio.sdk.wallet.WalletFragment2
import dialog.DialogShower

class CardSwitchDialogAction(private val fragment: WalletFragment2) : (CardSwitchDialogData?) -> Unit {
    override fun invoke(data: CardSwitchDialogData?) {
        if (data == null) return

        val dialog = CardSwitchDialog()

        // The branch depends on the declaration order of the type's constants, so reordering them
        // swaps which title and handler are used.
        val typeIndex = data.type.ordinal
        val list = data.list
        val index = data.currentIndex

        // Any other ordinal sets nothing, and the dialog is still shown.
        when (typeIndex) {
            0 -> {
                val title = fragment.getString(StringIds.stored_value_select_credit_card)

                dialog.title = title
                dialog.index = index
                dialog.list = list
                dialog.onConfirm = SelectCreditCardConfirm(fragment)
            }

            1 -> {
                val title = fragment.getString(StringIds.stored_value_select_card)

                dialog.title = title
                dialog.index = index
                dialog.list = list
                dialog.onConfirm = SelectCardConfirm(fragment)
            }
        }

        val requireActivity = fragment.requireActivity()
        DialogShower.show(dialog, requireActivity.supportFragmentManager, "card.switch")

        // The cast throws if storedValueViewModel is not a StoredValueViewModel.
        val viewModel = fragment.storedValueViewModel as StoredValueViewModel
        // Runs straight after the dialog is shown, not after the user confirms.
        viewModel.refresh()
    }
}
