/*
 * Wraps NavigationStack.appendDigit as a function value, forwarding each digit string unchanged.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.NavigationStack

class AppendDigitRef(private val receiver: NavigationStack) : Function1<kotlin.String, kotlin.Unit> {
    public override operator fun invoke(digit: kotlin.String) =
        receiver.appendDigit(digit)
}
