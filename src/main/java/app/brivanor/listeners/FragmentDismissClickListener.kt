package app.brivanor.listeners

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import com.garravio.sdk.wallet.WalletDialogFragment as WalletDialogFragmentFlag
import app.wallet.ui.VerifyDialogViewModelBase

// eventType selects which click action is run on fragment.
class FragmentDismissClickListener(
    @JvmField val fragment: Fragment,
    @JvmField val eventType: Int
) : View.OnClickListener {

    /**
     * Handles cancel and close clicks for three fragments chosen by eventType: 0 cancels and
     * closes an UpdateEInvoiceCarrierDialog, 1 dismisses a CouponTransferFragment, and any other
     * value submits the verification held by a wallet dialog's view model.
     */
    override fun onClick(v: View?) {
        when (eventType) {
            0 -> {
                val dialog = fragment as UpdateEInvoiceCarrierDialog
                // onCancel runs before dismiss and is skipped when no carrierCallback is set.
                dialog.carrierCallback?.onCancel()
                dialog.dismiss()
            }

            1 -> {
                val transferFragment = fragment as CouponTransferFragment
                transferFragment.dismiss()
            }

            else -> {
                val walletDialog = fragment as WalletDialogFragmentFlag
                val viewModel = walletDialog.viewModel.value
                // The wallet view model must be a VerifyDialogViewModelBase or this cast throws.
                val verifyPasswordViewModelBase = viewModel as VerifyDialogViewModelBase
                VerifyDialogViewModelBase.submit(verifyPasswordViewModelBase)
            }
        }
    }
}
