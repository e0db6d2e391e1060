/*
 * Maps resend and verify error codes to dialog and message types. Resend calls go to the repo with
 * the stored token, and verify calls go with the login intent id.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.LoginIntentData
import com.garravio.sdk.wallet.VerifyRequest

/**
 * Verify-code service backed by the wallet repo, holding the multipass token and login intent id.
 */
internal class WalletSessionRepo(
    val repo: WalletRepo,
    val multipassToken: String,
    val loginIntentId: String
) : VerifyCodeService<LoginIntentData, VerifyRequest> {

    /**
     * Restricted and temporarily restricted codes get their own dialogs; any other code, including
     * an unknown one, gets SystemError.
     */
    override fun requestVerify(errorCode: String): ResendErrorData {
        val networkError = ResendErrorCode.fromValue(errorCode)
        val dialogType = when (networkError) {
            ResendErrorCode.VerifiedCodeRestricted -> DialogType.Restricted
            ResendErrorCode.VerifiedCodeTempRestricted -> DialogType.TempRestricted
            else -> DialogType.SystemError
        }
        // The flag is true only for the permanent restriction; TempRestricted yields false.
        return ResendErrorData(
            dialogType,
            networkError == ResendErrorCode.VerifiedCodeRestricted
        )
    }

    /**
     * Incorrect or invalid codes give only a message. Consecutive failure gives only the
     * UserVerifyFail dialog. Anything else gives SystemFatalError with no message.
     */
    override fun checkVerifyState(errorCode: String): VerifyErrorData {
        // Case-insensitive lookup; unknown codes fall back to SystemError
        val networkError = VerifyErrorCode.values().firstOrNull {
            // For example, "verifiedcodeincorrect" matches VerifiedCodeIncorrect, giving a null
            // dialog and Incorrect.
            it.name.equals(errorCode, ignoreCase = true)
        } ?: VerifyErrorCode.SystemError

        val dialogType = when (networkError) {
            VerifyErrorCode.VerifiedCodeIncorrect, VerifyErrorCode.VerifiedCodeInvalid -> null
            VerifyErrorCode.ConsecutiveLoginAttemptFail -> DialogType.UserVerifyFail
            else -> DialogType.SystemFatalError
        }

        val errorState = when (networkError) {
            VerifyErrorCode.VerifiedCodeInvalid -> ErrorMessageType.Invalid
            VerifyErrorCode.VerifiedCodeIncorrect -> ErrorMessageType.Incorrect
            else -> null
        }

        return VerifyErrorData(dialogType, errorState)
    }

    /**
     * The channel argument goes unused; only the multipass token is sent.
     */
    override suspend fun resendCode(channel: String) =
        repo.resendCode(multipassToken)

    /**
     * Here channel also goes unused; the code is paired with the login intent id.
     */
    override suspend fun verifyCode(code: String, channel: String) =
        repo.verifyLoginCode(code, loginIntentId)

}
