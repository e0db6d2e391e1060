/*
 * Provides a shared no-argument action whose invocation has no effect.
 */
package app.wallet.ui

class NoOpAction2 : () -> Unit {
    override fun invoke() { }

    companion object {
        val instance = NoOpAction2()
    }
}
