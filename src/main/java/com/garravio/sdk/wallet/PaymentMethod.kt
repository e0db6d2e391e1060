package com.garravio.sdk.wallet

import app.wallet.ui.PayTypeData
import model.EmptyPayTypeData

/** One of the user's payment methods. */
data class PaymentMethod(
    val uuid: String = "",
    val payType: String = "",
    val payTypeData: PayTypeData = EmptyPayTypeData,
    val isDefault: Boolean = false,
    val isExpired: Boolean = false,
    val bundledUtcDateTime: String = "",
    val connections: List<Connection> = emptyList(),
)
