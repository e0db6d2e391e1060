/*
 * Wraps a no-argument action as a function object that just runs it.
 */
package app.wallet.ui

internal class DelegatingAction2(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
