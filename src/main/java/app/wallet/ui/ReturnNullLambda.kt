/*
 * Maps any input, including null, to null through one shared instance.
 */
package app.wallet.ui

class ReturnNullLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null

    companion object {
        val instance = ReturnNullLambda()
    }
}
