/*
 * Display data for a stored value switch row; it always reports ready.
 */
package app.wallet.ui

data class StoredValueSwitchData(
    val iconSource: String,
    val title: String,
    val info: String
) : Checkable<String> {
    override fun isReady(): Boolean = true
}
