/*
 * No-argument callback that removes the last entry of the given NavigationStack each time it is
 * called.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.NavigationStack

class RemoveLastAction(private val receiver: NavigationStack) : Function0<Unit> {
    override fun invoke() {
        receiver.removeLast()
    }
}
