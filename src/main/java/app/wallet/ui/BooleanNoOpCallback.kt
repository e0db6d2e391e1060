/*
 * Invoking it ignores its Boolean argument and does nothing.
 */
package app.wallet.ui

private object BooleanNoOpCallback : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // no operation
    }
}
