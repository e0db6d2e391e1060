/*
 * Maps verification-code error strings to dialog and message types, and sends resend and verify
 * requests for one user. The two mapping methods are plain lookups over the error enums. The two
 * suspend methods call the API with the stored access token and the user's uuid, and wrap the
 * reply in an Outcome through awaitResponseResult.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Outcome
import com.garravio.sdk.wallet.VerificationRequest
import com.garravio.sdk.wallet.WalletUser
import com.garravio.sdk.wallet.awaitResponseResult

internal class WalletErrorMapper2(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: WalletUser
) : VerifyCodeService<WalletRequestBase, WalletRequestBase> {

    override fun requestVerify(
        errorCode: String
    ): ResendErrorData {
        val resendErrorCode = ResendErrorCode.fromValue(errorCode)
        val dialogType = DialogType.fromResendErrorCode(
            resendErrorCode
        )

        // The flag is true only when resending is blocked by VerifiedCodeRestricted.
        return ResendErrorData(
            dialogType,
            resendErrorCode == ResendErrorCode.VerifiedCodeRestricted
        )
    }

    override fun checkVerifyState(
        errorCode: String
    ): VerifyErrorData {
        val verifyCodeErrorCode = VerifyCodeErrorCode.fromValue(errorCode)
        val dialogType =
            when (verifyCodeErrorCode) {
                VerifyCodeErrorCode.ChannelIncorrect,
                VerifyCodeErrorCode.ChannelInvalid,
                VerifyCodeErrorCode.TypeIncorrect -> DialogType.SystemFatalError
                VerifyCodeErrorCode.UserStatusIncorrect -> DialogType.UserStatusIncorrect
                VerifyCodeErrorCode.VerifiedCodeIncorrect,
                VerifyCodeErrorCode.VerifiedCodeInvalid -> null
                else -> DialogType.SystemError
            }
        val errorMessageType =
            when (verifyCodeErrorCode) {
                VerifyCodeErrorCode.VerifiedCodeInvalid -> ErrorMessageType.Invalid
                VerifyCodeErrorCode.VerifiedCodeIncorrect -> ErrorMessageType.Incorrect
                else -> null
            }

        return VerifyErrorData(dialogType, errorMessageType)
    }

    override suspend fun resendCode(channel: String): Outcome<WalletRequestBase> =
        awaitResponseResult { repo.api.api.createVerification(accessToken, user.uuid, VerificationRequest(channel)) }

    override suspend fun verifyCode(code: String, channel: String): Outcome<WalletRequestBase> =
        awaitResponseResult { VerifyCodeCoroutine(repo, accessToken, user.uuid, code, channel)() }

}
