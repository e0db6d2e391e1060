/*
 * Turns a code status from the wallet fragment into an error dialog on the fragment's host
 * activity. Five statuses go through showErrorDialog with resource strings. Only expired codes and
 * fatal system errors attach a click callback. An empty credit card instead builds an
 * EmptyCreditCardDialog with add-card and return buttons and shows it through DialogShower. Null
 * and unlisted statuses show nothing.
 */
package app.wallet.ui

import com.torlanix.R

import com.garravio.sdk.wallet.CodeStatus
import com.garravio.sdk.wallet.WalletFragment
import com.garravio.sdk.wallet.EmptyCreditCardDialog
import dialog.DialogShower

class ErrorDialogHandler2(
    private val fragment : WalletFragment
) : (CodeStatus?) -> Unit
{
    override fun invoke(status: CodeStatus?)
    {
        when(status) {
            // Clicking this dialog runs CodeExpiredCallback, which is built around the fragment.
            CodeStatus.CodeExpired -> {
                // requireActivity throws if the fragment is not attached to an activity, so every
                // branch needs an attached fragment.
                fragment.requireActivity().showErrorDialog(
                    title = fragment.getString(R.string.pay_offline_code_expired_title),
                    description = fragment.getString(R.string.pay_offline_code_expired_desc),
                    onClick = CodeExpiredCallback(fragment)
                )
            }
            // Texts and listeners are all assigned inside apply, before DialogShower receives the
            // dialog.
            CodeStatus.EmptyCreditCard -> EmptyCreditCardDialog().apply {
                this.title = fragment.getString(R.string.dialog_no_credit_card_title)
                this@apply.desc = fragment.getString(R.string.dialog_no_credit_card_desc)
                this@apply.positiveText = fragment.getString(R.string.pay_offline_add_credit_card)
                // The positive button goes to LoadingFlagSetter and the negative button to
                // ActionCallback, and each is given the fragment.
                this@apply.positiveListener = LoadingFlagSetter(fragment)
                this@apply.negativeText = fragment.getString(R.string.dialog_return)
                this@apply.negativeListener = ActionCallback(fragment)
                // The dialog is shown on the activity's support fragment manager under the tag
                // "empty.credit.card".
                DialogShower.show(
                    this,
                    fragment.requireActivity().supportFragmentManager,
                    "empty.credit.card"
                )
            }
            // Only a description is passed here, so showErrorDialog's defaults supply the title
            // and the click action.
            CodeStatus.MethodError -> {
                fragment.requireActivity().showErrorDialog(
                    description = fragment.getString(R.string.dialog_desc_method_error)
                )
            }
            CodeStatus.QRCodeError -> {
                fragment.requireActivity().showErrorDialog(
                    title = fragment.getString(R.string.dialog_qr_code_error_title),
                    description = fragment.getString(R.string.dialog_qr_code_error_desc)
                )
            }
            // Temporary and fatal system errors share the same text. Only the fatal one closes the
            // wallet with a system error (SystemErrorDialogHandler).
            CodeStatus.SystemTempError -> {
                fragment.requireActivity().showErrorDialog(
                    description = fragment.getString(R.string.error_dialog_system_description)
                )
            }
            CodeStatus.SystemFatalError -> {
                fragment.requireActivity().showErrorDialog(
                    description = fragment.getString(R.string.error_dialog_system_description),
                    onClick = SystemErrorDialogHandler
                )
            }
            else -> {}
        }
    }
}
