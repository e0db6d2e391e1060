/*
 * Forwards each invocation to the wrapped action without change.
 */
package app.wallet.ui

class InvokeFunctionWrapper(val action: Function0<Unit>) : () -> Unit {
    override fun invoke() {
        action()
    }
}
