package app.wallet.ui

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
        return repo.api.getApi().verifyPasscodeVerification(userId, code, verify)
    }
}
