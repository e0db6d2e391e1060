/*
 * Handles the passcode flow that depends on a grant code. It maps server error strings to passcode
 * error types and, once the grant code has been restored from a Bundle, calls the repository to
 * check or update the passcode. restoreState must run before refreshAsync or fetchAsync, which
 * otherwise throw IllegalArgumentException. The access token is read fresh on each call.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.WalletUser

internal class WalletGrantHandler(
    private val repo: WalletRepo,
    private val accessToken: () -> String,
    private val user: WalletUser
) : StateStore<PasscodeErrorType> {
    private var grantCode: String? = null

    /**
     * Matching is by enum name, ignoring case. For example, "passcodeincorrect" gives
     * PasscodeIncorrect, while null or an unknown string becomes SystemError and therefore
     * UncaughtError.
     */
    override fun fetch(s: String?): PasscodeErrorType {
        // Unknown codes fall back to SystemError
        val errorCode = PasscodeErrorCode.values().firstOrNull { it.name.equals(s, ignoreCase = true) }
            ?: PasscodeErrorCode.SystemError
        return when (errorCode) {
            PasscodeErrorCode.UserStatusIncorrect -> PasscodeErrorType.UserStatusIncorrect
            PasscodeErrorCode.PasscodeIncorrect -> PasscodeErrorType.PasscodeIncorrect
            PasscodeErrorCode.PasscodeConfirmedIncorrect -> PasscodeErrorType.PasscodeConfirmedIncorrect
            PasscodeErrorCode.PasscodeInvalid -> PasscodeErrorType.PasscodeInvalid
            else -> PasscodeErrorType.UncaughtError
        }
    }

    override fun restoreState(bundle: Bundle) {
        // A missing key fails at once instead of leaving grantCode null.
        grantCode =  bundle.getString("grantCode") ?: throw Exception("argument should have grant in it")
    }

    override suspend fun refreshAsync(grant: String) = repo.getStoredValueFunction(accessToken(), user.uuid, grant, grantCode ?: throw IllegalArgumentException("should parse argument first to get grant"))

    override suspend fun fetchAsync(passcode: String) = repo.updatePasscode(accessToken(), user.uuid, passcode, grantCode ?: throw IllegalArgumentException("should parse argument first to get grant"))

}
