package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.WalletUser

internal class WalletRequestHandler(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: WalletUser
) : StateStore {

    override fun fetch(s: String?): Any {
        // Unknown codes fall back to SystemError
        val errorCode = SetPasscodeErrorCode.values().firstOrNull { it.name.equals(s, ignoreCase = true) }
            ?: SetPasscodeErrorCode.SystemError
        // Only three codes get their own type. SystemError and every other code map to
        // UncaughtError.
        return when (errorCode) {
            SetPasscodeErrorCode.UserStatusIncorrect -> SetPasscodeErrorType.UserStatusIncorrect
            SetPasscodeErrorCode.PasscodeInvalid -> SetPasscodeErrorType.PasscodeInvalid
            SetPasscodeErrorCode.PasscodeConfirmedIncorrect -> SetPasscodeErrorType.PasscodeConfirmedIncorrect
            else -> SetPasscodeErrorType.UncaughtError
        }
    }

    /**
     * Nothing to restore: unlike the grant flow, neither call below needs a stored grant code.
     */
    override fun restoreState(bundle: Bundle) {
        //not used
    }

    override suspend fun refreshAsync(s: String): Any = repo.checkPasscode(accessToken, user.userId, s)

    override suspend fun fetchAsync(confirm: String): Any = repo.setPasscode(accessToken, user.userId, confirm)
}
