/*
 * Activity-result contract that starts WalletActivity for a wallet account and reads back its
 * outcome. The account's display name, landing page and two flags go into extras, with a payment
 * URL or stored-value identifiers added by subtype. The result is rebuilt from three string
 * extras.
 */
package app.wallet.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.garravio.sdk.wallet.WalletActivity

class WalletActivityContract : ActivityResultContract<WalletAccountBase, WalletResult>() {
    override fun createIntent(context: Context, input: WalletAccountBase): Intent {
        return Intent(context, WalletActivity::class.java).apply {
            putExtra("walletMultiPass", input.displayName)
            putExtra("walletLanding", input.account.page)
            // isEnabled is sent as the verify flag and isVerified as the welcome flag.
            putExtra("shouldWalletVerify", input.isEnabled)
            putExtra("shouldWalletWelcome", input.isVerified)
            // Added only for a non-empty URL, so otherwise the extra is absent.
            if (input is PaymentUrlWalletAccount && input.paymentUrl.isNotEmpty()) {
                putExtra("paymentUrl", input.paymentUrl)
            }
            if (input is StoredValueWalletAccount) {
                putExtra("storedValueId", input.storedValueId)
                // The enum travels as its name string.
                putExtra("storedValueIdType", input.storedValueIdType.name)
            }
        }
    }

    /**
     * resultCode is not read. A null intent or a missing extra yields empty strings, so each field
     * is non-null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): WalletResult {
        return WalletResult(
            intent?.getStringExtra("walletResultCode").orEmpty(),
            intent?.getStringExtra("walletRedirectUrl").orEmpty(),
            intent?.getStringExtra("walletErrorMessage").orEmpty()
        )
    }
}
