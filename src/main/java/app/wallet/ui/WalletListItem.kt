package app.wallet.ui

/** A wallet list row: its label and value. */
data class WalletListItem(val title: String, val value: String)
