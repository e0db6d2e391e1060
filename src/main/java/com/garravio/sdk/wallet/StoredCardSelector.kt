/*
 * Selects a stored card by index and keeps the current card list; if no cards state exists yet,
 * the value stays null.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CardsState

internal class StoredCardSelector(private val viewModel: WalletStateViewModel) :
    Function1<Int, Unit> {
    override fun invoke(index: Int) {
        val currentStoredCards = viewModel.cardsLiveData
        val currentValue = currentStoredCards.value
        currentStoredCards.value = if (currentValue != null) {
            CardsState(currentValue.cards, index)
        } else {
            null
        }
    }
}
