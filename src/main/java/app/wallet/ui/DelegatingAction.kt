/*
 * Wraps a no-argument lambda as a function object that runs it on each invoke.
 */
package app.wallet.ui

internal class DelegatingAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit {
        action()
    }
}
