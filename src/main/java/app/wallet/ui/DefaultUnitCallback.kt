/*
 * A shared callback that does nothing when invoked and returns Unit.
 */
package app.wallet.ui

object DefaultUnitCallback : () -> Unit
{
    override fun invoke() {}
}
