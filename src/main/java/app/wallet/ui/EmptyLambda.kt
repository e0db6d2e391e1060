/*
 * Provides a shared do-nothing callback, reachable through the companion's instance.
 */
package app.wallet.ui

class EmptyLambda : () -> Unit {
        companion object {
            val instance = EmptyLambda()
        }

        override operator fun invoke() {
            // Nothing
        }
    }
