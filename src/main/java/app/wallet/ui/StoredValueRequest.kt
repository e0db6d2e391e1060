/*
 * Sends a version-2 stored-value request and returns whatever awaitResponseResult yields for that
 * call.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Grant
import com.garravio.sdk.wallet.awaitResponseResult
import com.squareup.moshi.Json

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
        // currencyCode is passed ahead of orderId, the reverse of this function's parameter order,
        // so check both when editing either. amount becomes spCurrencyAmount and nonce is wrapped
        // in a Grant.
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

/** The version-2 stored-value call's body: the card, the member's phone and PIN, the amount and the passcode's grant. */
data class StoredValueRequest(
    @Json(name = "dcCardId")
    val dcCardId: String,
    @Json(name = "phone")
    val phone: String,
    @Json(name = "spCurrencyAmount")
    val spCurrencyAmount: Int,
    @Json(name = "pin")
    val pin: String,
    @Json(name = "grant")
    val grant: Grant,
)
