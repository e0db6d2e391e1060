/*
 * Wraps an ActionLambda as a plain function and forwards each call to it.
 */
package app.wallet.ui

class FunctionDelegate0(action: ActionLambda) : () -> Unit {
    val action: () -> Unit = action

    override fun invoke() {
        action()
    }
}
