package com.garravio.sdk.wallet

import app.wallet.ui.VerificationViewModel
import app.wallet.ui.WalletRequestBase

/** A screen holding a verification's view model. */
interface ViewModelHolder<out Resend : WalletRequestBase, out Verify : WalletRequestBase> {
    fun getViewModel(): VerificationViewModel<out Resend, out Verify>
}
