package app.wallet.ui

import com.garravio.sdk.wallet.VerificationVerify

/**
 * Holds one verification request; each invoke sends the same code and channel.
 */
class VerifyForgetCodeSuspend(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val userUuid: String,
    private val code: String,
    private val channel: String,
) {
    /**
     * Confirms a forgotten-passcode code, pairing it with the channel it was sent by.
     */
    suspend operator fun invoke() = repo.api.api.confirmVerification(
        accessToken,
        userUuid,
        VerificationVerify(
            code = code,
            channel = channel,
        ),
    )
}
