package app.wallet.ui

import com.garravio.sdk.wallet.VerificationVerify

internal class VerifyCodeCoroutine(
    private val repo: WalletRepo,
    private val userId: String,
    private val code: String,
    private val birthday: String,
    private val password: String
) {
    /**
     * Sends birthday and password as the request body for this user and code.
     */
    suspend operator fun invoke(): MultiResponse<Unit> {
        val verify = VerificationVerify(birthday, password)
        return repo.api.api.verifyPasscodeVerification(userId, code, verify)
    }
}
