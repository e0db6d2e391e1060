/*
 * A shared exception callback that discards whatever exception it receives.
 */
package app.wallet.ui

class IgnoreErrorLambda : (Exception) -> Unit {
    override operator fun invoke(p1: Exception) {
        // Ignore
    }

    companion object {
        val instance = IgnoreErrorLambda()
    }
}
