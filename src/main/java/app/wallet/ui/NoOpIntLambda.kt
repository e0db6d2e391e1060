/*
 * Shared singleton callback that accepts an Int and ignores it.
 */
package app.wallet.ui

object NoOpIntLambda : (Int) -> Unit {
    override fun invoke(n: Int) {
    }
}
