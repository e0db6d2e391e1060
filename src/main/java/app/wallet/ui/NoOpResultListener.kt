/*
 * A WalletRedirect listener whose invoke ignores the redirect it receives and does nothing.
 */
package app.wallet.ui

internal object NoOpResultListener : (WalletRedirect) -> Unit {
    override fun invoke(redirect: WalletRedirect): Unit {}
}
