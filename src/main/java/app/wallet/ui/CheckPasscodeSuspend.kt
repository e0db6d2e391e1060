/*
 * Wraps one passcode check so callers can invoke it as a suspend function with fixed arguments.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CreateTransactionPasscodeRequest

class CheckPasscodeSuspend(
    private val repo: WalletRepo,
    private val walletId: String,
    private val passcode: String,
    private val token: String,
) {
    /**
     * Sends a null access token, the wallet id as user id and verification off, and returns the
     * API call's result.
     */
    suspend operator fun invoke() = repo.api.api.createTransactionPasscode(
        accessToken = null,
        userUuid = walletId,
        passcodeRequest = CreateTransactionPasscodeRequest(
            passcode = passcode,
            recaptchaToken = token,
            verificationRequested = false,
        ),
    )
}
