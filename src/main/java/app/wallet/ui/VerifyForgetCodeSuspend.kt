package app.wallet.ui

import com.garravio.sdk.wallet.VerificationVerify

/**
 * Holds one verification request; each invoke sends the same code and token.
 */
class VerifyForgetCodeSuspend(
    private val repo: WalletRepo,
    private val walletId: String,
    private val passcode: String,
    private val code: String,
    private val token: String,
) {
    /**
     * Confirms a forgotten-passcode code, pairing it with its verification token.
     */
    suspend operator fun invoke() = repo.api.api.confirmVerification(
        walletId,
        passcode,
        VerificationVerify(
            code = code,
            channel = token,
        ),
    )
}
