/*
 * Adapts the activity into a one-argument callback that shows the given DialogType error through
 * showVerificationError.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.DialogType as VerificationError
import app.wallet.ui.showVerificationError

/**
 * 显示验证错误。
 */
class WalletActivityHandler(
    private val activity: WalletActivity
) : Function1<VerificationError, Unit> {
    override fun invoke(error: VerificationError) {
        activity.showVerificationError(error)
    }
}
