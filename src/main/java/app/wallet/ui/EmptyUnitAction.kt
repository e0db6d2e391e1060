/*
 * Singleton no-argument action that does nothing, for places that require a () -> Unit.
 */
package app.wallet.ui

object EmptyUnitAction : () -> Unit {
    override fun invoke() {

    }
}
