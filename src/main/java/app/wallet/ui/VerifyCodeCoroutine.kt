package app.wallet.ui

import com.garravio.sdk.wallet.VerificationVerify

internal class VerifyCodeCoroutine(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val userUuid: String,
    private val code: String,
    private val channel: String
) {
    /**
     * Sends code and channel as the request body for this user.
     */
    suspend operator fun invoke(): MultiResponse<Unit> {
        val verify = VerificationVerify(code, channel)
        return repo.api.api.verifyPasscodeVerification(accessToken, userUuid, verify)
    }
}
