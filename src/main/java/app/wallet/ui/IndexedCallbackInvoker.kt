/*
 * Binds an item index so that a later no-argument call selects it on the owner.
 */
package app.wallet.ui

class IndexedCallbackInvoker(
    val owner: PayOfflineCreditCardState,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        owner.onSelect(index)
    }
}
