package app.wallet.ui

import com.garravio.sdk.wallet.Grant
import com.garravio.sdk.wallet.StoredValueRequest
import com.garravio.sdk.wallet.awaitResponseResult

internal suspend fun WalletRepo.storedValue(
    accessToken: String,
    orderId: String,
    currencyCode: String,
    dcCardId: String,
    phone: String,
    amount: Int,
    pin: String,
    nonce: String,
) = awaitResponseResult {
    api.run {
        // The API takes currencyCode before orderId, unlike this function's parameters. Amount
        // becomes spCurrencyAmount and nonce is wrapped in Grant.
        v2().storedValue(
            accessToken,
            currencyCode,
            orderId,
            StoredValueRequest(
                dcCardId = dcCardId,
                phone = phone,
                spCurrencyAmount = amount,
                pin = pin,
                grant = Grant(nonce)
            )
        )
    }
}
