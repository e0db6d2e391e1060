package app.wallet.ui

/** A row of a wallet pick list: what it shows. */
data class WalletItem(val title: String)
