/*
 * Callback that reports a fixed index to its owner's onSelect when invoked.
 */
package app.wallet.ui

internal class IndexedCallback(
    private val owner: PayOfflineStoredValueState,
    private val index: Int
) :
    () -> Unit {
    override fun invoke() {
        owner.onSelect(index)
    }
}
