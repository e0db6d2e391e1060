/*
 * Wraps NavigationStack.appendDigit as a one-argument function object returning Unit.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.NavigationStack

class AppendDigitReference2(private val receiver: NavigationStack) : Function1<String, Unit> {
    override fun invoke(p0: String) = receiver.appendDigit(p0)
}
