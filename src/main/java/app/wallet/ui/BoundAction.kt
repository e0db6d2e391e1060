/*
 * Binds one card to a card callback, giving a no-argument action that calls it with that card.
 */
package app.wallet.ui

class BoundAction(private val act: (CreditCardManageItemData) -> Unit, private val card: CreditCardManageItemData) : () -> Unit {
    override fun invoke() {
        act.invoke(card)
    }
}
