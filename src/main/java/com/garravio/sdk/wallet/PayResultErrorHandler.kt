/*
 * Callback that finishes the hosting activity with the PayResultError dialog message as its
 * result.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.finishWithResult

class PayResultErrorHandler(private val fragment: CardsScreen) : Function0<Unit> {
    @Override()
    override fun invoke() {
        fragment.requireActivity().finishWithResult(DialogMessage.PayResultError)
    }
}
