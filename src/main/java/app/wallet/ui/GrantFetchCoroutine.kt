package app.wallet.ui

import com.garravio.sdk.wallet.GrantPasscodeData

/**
 * grant授权获取`suspend`方法
 */
private class GrantFetchCoroutine(private val repo: WalletRepo, private val accountId: String, private val tokenType: String, private val grantCode: String) {

    suspend operator fun invoke(): Any? {
        // Returns the raw API result untyped, so callers must check its type.
        return repo.api.getApi().grantUserAccess(accountId, tokenType, GrantPasscodeData(grantCode))
    }

}
