/*
 * Provides one shared string callback that ignores every value passed to it.
 */
package app.wallet.ui

object EmptyStringConsumer : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
