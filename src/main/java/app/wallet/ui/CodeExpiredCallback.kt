package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.WalletFragment

/** Closing the code-expired dialog drops the expired code's barcode, whose QR code the countdown dropped already. */
class CodeExpiredCallback(private val fragment: WalletFragment) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        fragment.viewModel.clearQrCodeBitmap()
    }
}
