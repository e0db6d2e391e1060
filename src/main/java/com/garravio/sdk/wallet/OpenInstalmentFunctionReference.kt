/*
 * Forwards each selected item to the controller as an OpenInstalment action, usable as a
 * (SelectableItem) -> Unit callback.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.SelectableItem
import app.wallet.ui.WalletAction

class OpenInstalmentFunctionReference(
    private val receiver: WalletController
) : Function1<SelectableItem, Unit> {
    override operator fun invoke(item: SelectableItem) {
        receiver.handleItemAction(item, WalletAction.OpenInstalment)
    }
}
