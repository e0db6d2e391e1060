package app.wallet.ui

import androidx.compose.ui.graphics.ImageBitmap
import com.garravio.sdk.wallet.data.paytype.PayType

/**
 * The pay-offline screen: the chosen pay type and its cards, the pay code (transactionId) with its
 * QR image and countdown, and the user's message.
 */
data class PayOfflineViewState(
    val payType: PayType = PayType.CreditCard,
    val storedValue: PayOfflineStoredValueState? = null,
    val creditCard: PayOfflineCreditCardState? = null,
    val transactionId: String? = null,
    val qrCodeBitmap: ImageBitmap? = null,
    val shouldShowCountdownTimer: Boolean = false,
    val countdownDisplay: String? = null,
    val deeplink: String? = null,
    val showCancel: Boolean = false,
    val message: String? = null,
    val creditCardState: CreditCardListState? = CreditCardListState(),
    val storedValueState: StoredValueListState? = StoredValueListState(),
)
