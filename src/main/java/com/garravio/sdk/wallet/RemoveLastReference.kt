/*
 * Wraps NavigationStack.removeLast as a no-argument function object.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.NavigationStack

class RemoveLastReference(private val receiver: NavigationStack) : Function0<Unit> {
    override fun invoke() = receiver.removeLast()
}
