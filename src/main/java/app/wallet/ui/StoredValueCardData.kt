package app.wallet.ui

/** A stored-value card as its picture shows it: the card's title. */
data class StoredValueCardData(
    val title: String,
)
