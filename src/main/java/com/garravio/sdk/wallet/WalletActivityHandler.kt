package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.VerificationError
import walletui.showVerificationError

/**
 * 显示验证错误。
 */
class WalletActivityHandler(
    private val activity: WalletActivity
) : Function1<VerificationError, Unit> {
    /**
     * Passes each error to the activity to show as a verification error.
     */
    override fun invoke(error: VerificationError) {
        activity.showVerificationError(error)
    }
}
