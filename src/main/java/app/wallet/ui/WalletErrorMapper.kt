/*
 * Maps an error name to a dialog type and posts verification requests for the wallet user. Both
 * methods use the token and user given at construction.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerificationRequest
import com.garravio.sdk.wallet.WalletUser
import com.garravio.sdk.wallet.awaitResponseResult

internal class WalletErrorMapper(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: WalletUser,
) : CodeSender<WalletRequestBase> {
    override fun createSendRequest(error: String): DialogType {
        // Matching ignores case, so "typeincorrect" finds TypeIncorrect and shows
        // SystemFatalError. A name that matches no constant falls back to SystemError.
        val errorType = WalletErrorType.values().find {
            it.name.equals(error, ignoreCase = true)
        } ?: WalletErrorType.SystemError
        return when (errorType) {
            WalletErrorType.VerifiedCodeRestricted -> DialogType.Restricted
            WalletErrorType.TypeIncorrect -> DialogType.SystemFatalError
            WalletErrorType.ChannelIncorrect -> DialogType.SystemFatalError
            WalletErrorType.ChannelInvalid -> DialogType.SystemFatalError
            WalletErrorType.UserStatusIncorrect -> DialogType.UserStatusIncorrect
            WalletErrorType.VerifiedCodeTempRestricted -> DialogType.TempRestricted
            else -> DialogType.SystemError
        }
    }

    override suspend fun sendCode(error: String) = awaitResponseResult {
        // The error string becomes the VerificationRequest body, sent with the access token and
        // the user's uuid.
        repo.api.api.createVerification(accessToken, user.uuid, VerificationRequest(error))
    }
}
