package com.garravio.sdk.wallet

/** A wallet currency and how its amounts (in minor units) are shown. */
enum class WalletCountryCode(
    val currencyCode: String,
    val fractionDigits: Int,
    val decimalSeparator: Char,
    val groupingSeparator: Char,
) {
    TW("TWD", 0, '.', ',');

    companion object {
        /** An unknown or missing currency is shown as TWD. */
        fun fromCode(code: String?): WalletCountryCode = entries.firstOrNull { it.currencyCode == code || it.name == code } ?: TW

        fun fromCurrency(code: String?): WalletCountryCode = fromCode(code)

        operator fun invoke(code: String?): WalletCountryCode = fromCode(code)
    }
}
