/*
 * Provides a shared callback that does nothing when it is called.
 */
package app.wallet.ui

class NoOpCallback : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val instance = NoOpCallback()
    }
}
