/*
 * Immutable data holder for a result code, redirect URL and error message, all non-null strings.
 */
package app.wallet.ui

data class WalletResult(
    val resultCode: String,
    val redirectUrl: String,
    val errorMessage: String
)
