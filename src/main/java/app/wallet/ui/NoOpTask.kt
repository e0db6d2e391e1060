/*
 * Provides a shared task instance whose invocation does nothing at all.
 */
package app.wallet.ui

class NoOpTask : () -> Unit {
    override fun invoke() { }

    companion object {
        val instance = NoOpTask()
    }
}
