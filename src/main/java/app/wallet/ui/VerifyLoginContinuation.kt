/*
 * When invoked, sends verifyCode and the login wrapped in VerifyCode to updateLoginIntent and
 * returns its result.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerifyCode

internal class VerifyLoginContinuation(
    private val repo: WalletRepo,
    private val login: String,
    private val verifyCode: String,
) {
    suspend fun invoke() = repo.api.api.updateLoginIntent(verifyCode, VerifyCode(login))
}
