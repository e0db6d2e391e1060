/*
 * Card switch row data that counts as ready exactly when it is enabled.
 */
package app.wallet.ui

internal data class CreditCardSwitchData(
    val iconSource: Int,
    val title: String,
    val info: String,
    val isEnabled: Boolean
) : Checkable<Int> {
    override fun isReady(): Boolean {
        return isEnabled
    }
}
