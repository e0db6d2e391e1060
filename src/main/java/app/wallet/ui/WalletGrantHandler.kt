package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.WalletUser

internal class WalletGrantHandler(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: WalletUser
) : StateStore {
    private var grantCode: String? = null

    override fun fetch(s: String?): Any {
        // Unknown codes fall back to SystemError
        val errorCode = GrantPasscodeErrorCode.values().firstOrNull { it.name.equals(s, ignoreCase = true) }
            ?: GrantPasscodeErrorCode.SystemError
        // SystemError and any code without its own branch map to UncaughtError. Matching ignores
        // case, and a null code falls back too.
        return when (errorCode) {
            GrantPasscodeErrorCode.UserStatusIncorrect -> GrantPasscodeErrorType.UserStatusIncorrect
            GrantPasscodeErrorCode.PasscodeIncorrect -> GrantPasscodeErrorType.PasscodeIncorrect
            GrantPasscodeErrorCode.PasscodeConfirmedIncorrect -> GrantPasscodeErrorType.PasscodeConfirmedIncorrect
            GrantPasscodeErrorCode.PasscodeInvalid -> GrantPasscodeErrorType.PasscodeInvalid
            else -> GrantPasscodeErrorType.UncaughtError
        }
    }

    /**
     * Must run before refreshAsync or fetchAsync. A bundle without "grantCode" throws here instead
     * of leaving the grant code null.
     */
    override fun restoreState(bundle: Bundle) {
        grantCode =  bundle.getString("grantCode") ?: throw Exception("argument should have grant in it")
    }

    /**
     * Throws IllegalArgumentException until restoreState has stored a grant code.
     */
    override suspend fun refreshAsync(grant: String): Any= repo.getStoredValueFunction(accessToken, user.userId, grant, grantCode ?: throw IllegalArgumentException("should parse argument first to get grant"))

    /**
     * Same precondition as refreshAsync: needs the restored grant code.
     */
    override suspend fun fetchAsync(passcode: String): Any = repo.upadtePasscode(accessToken, user.userId, passcode, grantCode ?: throw IllegalArgumentException("should parse argument first to get grant"))

}
