/*
 * A shared callback that ignores every call and simply returns Unit.
 */
package app.wallet.ui

object EmptyUnitCallback : () -> Unit
{
    override fun invoke() {}
}
