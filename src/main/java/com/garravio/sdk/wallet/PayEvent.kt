/*
 * A sealed set of payment outcomes, each carrying an optional redirectUrl. Success also carries
 * the amounts, pay type and finish time, and Web3DVerify carries a payment URL whose redirect
 * defaults to null.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.WalletAction2
import com.garravio.sdk.wallet.data.paytype.PayType

sealed interface PayEvent {
    val redirectUrl: String?

    data class Error(override val redirectUrl: String?) : PayEvent
    data class Fail(override val redirectUrl: String?) : PayEvent
    data class Timeout(override val redirectUrl: String?) : PayEvent

    data class Success(
        val pendingAmount: String,
        val amount: String,
        val payType: PayType,
        val payTypeData: WalletAction2?,
        val finishTime: String?,
        override val redirectUrl: String?
    ) : PayEvent

    data class Web3DVerify(
        val paymentUrl: String,
        override val redirectUrl: String? = null
    ) : PayEvent
}
