/*
 * A () -> Unit function value whose invoke does nothing, for slots that need an action.
 */
package app.wallet.ui

internal object NoOpAction : () -> Unit {
    override fun invoke(): Unit {}
}
