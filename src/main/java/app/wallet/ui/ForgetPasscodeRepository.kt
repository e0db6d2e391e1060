package app.wallet.ui

import com.garravio.sdk.wallet.GrantResponse
import com.garravio.sdk.wallet.Outcome
import com.garravio.sdk.wallet.VerificationRequest
import com.garravio.sdk.wallet.WalletActivityViewModel
import com.garravio.sdk.wallet.awaitResponseResult
import com.garravio.sdk.wallet.awaitResponseWithBody

/**
 * The forgot-passcode verification of the signed-in wallet user: an SMS code is sent to their
 * phone, and the right code gives the grant that resets the passcode. Calls take the session's
 * latest access token.
 */
class ForgetPasscodeRepository(
    private val repo: WalletRepo,
    private val session: WalletActivityViewModel,
) : VerifyCodeService<EmptyResult, GrantResponse> {
    private val token get() = session.token
    private val userUuid get() = session.currentUser()?.uuid.orEmpty()

    @Suppress("UNCHECKED_CAST")
    override suspend fun resendCode(channel: String): Outcome<EmptyResult> = awaitResponseResult {
        repo.api.api.requestPasscodeVerification(token, userUuid, VerificationRequest(channel))
    } as Outcome<EmptyResult>

    override suspend fun verifyCode(code: String, channel: String): Outcome<GrantResponse> = awaitResponseWithBody {
        VerifyForgetCodeSuspend(repo, token.orEmpty(), userUuid, code, channel)()
    }

    /** Only a restricted user can't have a code sent again; a temporary restriction only waits. */
    override fun requestVerify(errorCode: String): ResendErrorData = when (errorCode) {
        "VerifiedCodeRestricted" -> ResendErrorData(DialogType.Restricted, true)
        "VerifiedCodeTempRestricted" -> ResendErrorData(DialogType.TempRestricted, false)
        "UserStatusIncorrect" -> ResendErrorData(DialogType.UserStatusIncorrect, false)
        else -> ResendErrorData(DialogType.SystemError, false)
    }

    /** A wrong or expired code shows under the field; other codes show their dialog. */
    override fun checkVerifyState(errorCode: String): VerifyErrorData = when (errorCode) {
        "VerifiedCodeIncorrect" -> VerifyErrorData(null, ErrorMessageType.Incorrect)
        "VerifiedCodeInvalid" -> VerifyErrorData(null, ErrorMessageType.Invalid)
        "VerifiedCodeRestricted" -> VerifyErrorData(DialogType.Restricted, null)
        "UserStatusIncorrect" -> VerifyErrorData(DialogType.UserStatusIncorrect, null)
        else -> VerifyErrorData(DialogType.SystemError, null)
    }
}
