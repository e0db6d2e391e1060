package app.wallet.ui

/** The stored-value cards a pay code can be shown for, and the chosen one. */
data class CardsState(
    val cards: List<StoredValueCard>,
    val currentIndex: Int?,
)
