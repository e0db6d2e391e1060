/*
 * Wraps the grant-access request as a suspend function value, so a caller can invoke it later to
 * send the passcode and receive the raw Retrofit response.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantPasscodeData
import com.garravio.sdk.wallet.GrantResponse
import retrofit2.Response

/**
 * grant授权获取`suspend`方法
 */
internal class GrantFetchCoroutine(private val repo: WalletRepo, private val accountId: String, private val tokenType: String, private val passcode: String) : suspend () -> Response<GrantResponse> {

    override suspend operator fun invoke(): Response<GrantResponse> {
        return repo.api.api.grantUserAccess(tokenType, accountId, GrantPasscodeData(passcode))
    }

}
