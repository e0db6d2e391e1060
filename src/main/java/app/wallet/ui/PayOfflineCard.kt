package app.wallet.ui

/** A stored-value card on the pay-offline screen: its number and balance. */
data class PayOfflineCard(
    val uuid: String,
    val cardNumber: String,
    val balance: String,
)
