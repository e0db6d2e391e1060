package app.wallet.ui

/** One of the user's stored-value cards with its balance. */
data class StoredValueCard(
    val uuid: String,
    val cardNumber: String,
    val balance: StoredValueDisplay,
)
