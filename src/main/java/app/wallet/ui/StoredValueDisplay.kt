package app.wallet.ui

/**
 * Holds display text alongside the amount as an integer.
 */
data class StoredValueDisplay(val displayString: String, val amount: Int)
