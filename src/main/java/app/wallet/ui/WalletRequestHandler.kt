/*
 * Maps server error strings to passcode error types and calls the repository to check or set a
 * passcode, using a freshly read access token on each call. It keeps no state, so restoreState
 * does nothing.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.WalletUser

internal class WalletRequestHandler(
    private val repo: WalletRepo,
    private val accessToken: () -> String,
    private val user: WalletUser
) : StateStore<PasscodeErrorType> {

    override fun fetch(s: String?): PasscodeErrorType {
        // Unknown codes fall back to SystemError
        val errorCode = PasscodeErrorCode.values().firstOrNull { it.name.equals(s, ignoreCase = true) }
            ?: PasscodeErrorCode.SystemError
        // Only three codes map to their own type here. Any other code, including unknown or null
        // strings, gives UncaughtError.
        return when (errorCode) {
            PasscodeErrorCode.UserStatusIncorrect -> PasscodeErrorType.UserStatusIncorrect
            PasscodeErrorCode.PasscodeInvalid -> PasscodeErrorType.PasscodeInvalid
            PasscodeErrorCode.PasscodeConfirmedIncorrect -> PasscodeErrorType.PasscodeConfirmedIncorrect
            else -> PasscodeErrorType.UncaughtError
        }
    }

    override fun restoreState(bundle: Bundle) {
        //not used
    }

    override suspend fun refreshAsync(s: String) = repo.checkPasscode(accessToken(), user.uuid, s)

    override suspend fun fetchAsync(confirm: String) = repo.setPasscode(accessToken(), user.uuid, confirm)
}
