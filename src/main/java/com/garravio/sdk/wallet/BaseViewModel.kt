package com.garravio.sdk.wallet

import app.wallet.ui.ErrorData
import app.wallet.ui.WalletRequestBase

/**
 * A payment screen's view model: hands each wallet call's outcome to its callbacks, and a rotated
 * access token to [requestTokenLiveData], which the screen passes to the wallet activity.
 */
open class BaseViewModel : WalletViewModel() {
    /** [onComplete], where given, runs after whichever callback ran. */
    fun <T> handleOutcome(
        outcome: Outcome<T>,
        onFail: (ErrorData) -> Unit,
        onError: (Exception) -> Unit,
        onSharedFail: () -> Unit,
        onComplete: (() -> Unit)?,
        onSuccess: (T) -> Unit,
    ) {
        when (outcome) {
            is Outcome.Success -> {
                (outcome.data as? WalletRequestBase)?.requestToken?.let {
                    updateToken(it)
                    requestTokenLiveData.value = it
                }
                onSuccess(outcome.data)
            }
            is Outcome.Fail -> onFail(outcome.errorData)
            is Outcome.Error -> onError(outcome.exception)
            is Outcome.SharedFail -> {
                sharedErrorCodeLiveData.value = outcome.sharedErrorCode
                onSharedFail()
            }
        }
        onComplete?.invoke()
    }
}
