package app.wallet.ui

import com.garravio.sdk.wallet.Outcome
import com.garravio.sdk.wallet.VerificationRequest

/** One send of a verification code to the wallet user [userUuid] by [channel]. */
internal class SendCodeRequest(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val userUuid: String,
    private val channel: String?,
) {
    suspend fun awaitResponseResult(): Outcome<WalletRequestBase> = com.garravio.sdk.wallet.awaitResponseResult {
        repo.api.api.createVerification(accessToken, userUuid, VerificationRequest(channel ?: VerificationMethod.SMS.value))
    }
}
