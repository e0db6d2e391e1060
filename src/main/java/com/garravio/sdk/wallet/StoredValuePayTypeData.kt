package com.garravio.sdk.wallet

import app.wallet.ui.WalletAction2
import com.squareup.moshi.Json

/** A stored-value card's pay-type data. */
data class StoredValuePayTypeData(
    @Json(name = "cardNumber") val cardNumber: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "subtitle") val subtitle: String = "",
    @Json(name = "amount") val amount: Int = 0,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "imageUrl") val imageUrl: String = "",
    /** A top-up's balance before it was credited. */
    @Json(name = "originalAmount") val originalAmount: Int? = null,
) : WalletAction2
