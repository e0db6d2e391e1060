/*
 * Invoking it ignores its Int argument and does nothing.
 */
package app.wallet.ui

private object IntNoOpCallback : (Int) -> Unit {

    override fun invoke(value: Int) {
        // no operation
    }
}
