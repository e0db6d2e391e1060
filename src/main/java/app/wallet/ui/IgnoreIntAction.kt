/*
 * Provides one shared Int callback that discards whatever value it receives.
 */
package app.wallet.ui

object IgnoreIntAction : (Int) -> Unit {

    override fun invoke(value: Int) {

    }
}
