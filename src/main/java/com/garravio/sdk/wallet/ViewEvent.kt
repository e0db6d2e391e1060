package com.garravio.sdk.wallet

import app.wallet.ui.TransactionTypeData
import com.garravio.sdk.wallet.data.paytype.TradeType

/** What a stored-value top-up ended in. */
sealed interface ViewEvent {
    /** Neither paid nor failed: the screen stays as it was. */
    data object Default : ViewEvent

    data object Failed : ViewEvent

    data class Success(
        val originAmount: String,
        val amount: String,
        val tradeType: TradeType?,
        val data: TransactionTypeData?,
        val finishedTime: String?,
    ) : ViewEvent
}
