/*
 * Shared no-argument function object that does nothing and returns Unit.
 */
package app.wallet.ui

internal object EmptyUnitLambda : Function0<Unit> {
    override fun invoke() {}
}
