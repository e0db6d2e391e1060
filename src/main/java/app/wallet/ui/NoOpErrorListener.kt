/*
 * An ErrorData listener whose invoke ignores the error it receives and does nothing.
 */
package app.wallet.ui

internal object NoOpErrorListener : (ErrorData) -> Unit {
    override fun invoke(errorData: ErrorData): Unit {}
}
