/*
 * Immutable value grouping a card option's title, provider and pay type strings.
 */
package app.wallet.ui

data class AddCardEntry(
    val title: String = "",
    val provider: String = "",
    val payType: String = "",
)
