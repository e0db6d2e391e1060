/*
 * Declares the backend of a code check: suspending calls that verify or resend a code over a
 * channel, and turn error codes into error data.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Outcome

interface VerifyCodeService<Resend : WalletRequestBase, Verify : WalletRequestBase> {
    suspend fun verifyCode(code: String, channel: String): Outcome<Verify>

    suspend fun resendCode(channel: String): Outcome<Resend>

    fun requestVerify(errorCode: String): ResendErrorData

    fun checkVerifyState(errorCode: String): VerifyErrorData
}
