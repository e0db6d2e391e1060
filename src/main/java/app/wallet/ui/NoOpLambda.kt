/*
 * Shared one-argument function object that ignores its argument entirely.
 */
package app.wallet.ui

internal object NoOpLambda : Function1<Any, Unit> {
    override fun invoke(p1: Any) {}
}
