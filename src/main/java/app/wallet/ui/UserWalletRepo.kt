/*
 * Sends SMS verification codes for one wallet user, using that user's uuid and a fixed access
 * token.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletUser
import com.garravio.sdk.wallet.awaitResponseResult

internal class UserWalletRepo(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: WalletUser
) : CodeSender<WalletRequestBase> {
    /**
     * Maps the token through WalletErrorType.from and then DialogType.from to pick the dialog
     * type.
     */
    override fun createSendRequest(smsToken: String?): DialogType {
        val createSendCodeRequest = WalletErrorType.from(smsToken)
        return DialogType.from(createSendCodeRequest)
    }

    override suspend fun sendCode(smsToken: String?) = SendCodeRequest(repo, accessToken, user.uuid, smsToken).awaitResponseResult()
}
