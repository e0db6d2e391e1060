package com.garravio.sdk.wallet

/** What the card-entry web page is opened for: adding a card or opening its instalments. */
enum class ListItemTransform {
    Add,
    Instalment;

    companion object {
        /** An unknown or missing flow is Add. */
        fun fromValue(value: String?): ListItemTransform = entries.firstOrNull { it.name == value } ?: Add

        fun fromString(value: String?): ListItemTransform = fromValue(value)
    }
}
