/*
 * A singleton function object that ignores its argument and returns null.
 */
package app.wallet.ui

internal object NullLambda2 : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? {
        return null
    }
}
