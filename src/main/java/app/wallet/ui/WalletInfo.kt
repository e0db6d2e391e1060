package app.wallet.ui

import com.garravio.sdk.wallet.VerifyMode

/**
 * What the wallet is launched with: the member's multipass [token], the landing [verifyMode], whether
 * the wallet should verify the user ([saveCard], sent as "shouldWalletVerify") and whether it shows
 * its welcome on a first launch ([forceRefresh], sent as "shouldWalletWelcome").
 */
open class WalletInfo(
    val token: String,
    val verifyMode: VerifyMode,
    val saveCard: Boolean,
    val forceRefresh: Boolean,
) : WalletAccountBase() {
    val mode: VerifyMode get() = verifyMode
    val isFirstLaunch: Boolean get() = forceRefresh

    override fun getAccount(): VerifyMode = verifyMode
    override fun getDisplayName(): String = token
    override fun isEnabled(): Boolean = saveCard
    override fun isVerified(): Boolean = forceRefresh
}
