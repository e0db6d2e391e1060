/*
 * Provides a shared no-argument action that does nothing when invoked.
 */
package app.wallet.ui

class EmptyAction : () -> Unit {
    override fun invoke() { }

    companion object {
        val instance = EmptyAction()
    }
}
