package com.garravio.sdk.wallet

import common.finishWithResult

class PayResultErrorHandler(private val fragment: ConfirmToPayFragment) : Function0<Unit> {
    @Override()
    override fun invoke() {
        // requireActivity throws if the fragment is detached from its activity.
        fragment.requireActivity().finishWithResult(DialogMessage.PayResultError)
    }
}
