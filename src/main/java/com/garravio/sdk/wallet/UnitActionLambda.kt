/*
 * Wraps a no-argument function and calls it unchanged on each invoke.
 */
package com.garravio.sdk.wallet

internal class UnitActionLambda(private val function: () -> Unit) : () -> Unit {
    override fun invoke() {
        function()
    }
}
