/*
 * One shared no-argument callback, visible only inside this module, that does nothing.
 */
package app.wallet.ui

internal object NoOpAction3 : () -> Unit {
    override fun invoke() {

    }
}
