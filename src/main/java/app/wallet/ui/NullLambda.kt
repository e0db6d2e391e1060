/*
 * Shared function object that ignores its argument and returns null.
 */
package app.wallet.ui

internal object NullLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
