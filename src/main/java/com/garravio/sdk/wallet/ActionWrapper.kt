/*
 * Runs the wrapped no-argument lambda each time it is invoked.
 */
package com.garravio.sdk.wallet

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
