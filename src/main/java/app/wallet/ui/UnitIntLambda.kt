/*
 * A shared Int callback that ignores its argument and does nothing.
 */
package app.wallet.ui

class UnitIntLambda : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // Nothing
    }

    companion object {
        val instance = UnitIntLambda()
    }
}
