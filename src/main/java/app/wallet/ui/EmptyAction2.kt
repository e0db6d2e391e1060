/*
 * A no-argument callback that does nothing when invoked.
 */
package app.wallet.ui

private object EmptyAction2 : () -> Unit {
    override fun invoke() {}
}
