/*
 * Base view model for wallet screens. It holds the access token and turns repository outcomes into
 * callbacks. handleResult publishes any request token or shared error code to LiveData and runs
 * the matching callback, then runs onComplete last.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallet.ui.EmptyAction
import app.wallet.ui.ErrorData
import app.wallet.ui.IgnoreErrorLambda
import app.wallet.ui.NoOpErrorListener
import app.wallet.ui.NoOpTask
import app.wallet.ui.WalletRequestBase

open class WalletViewModel : ViewModel() {

    val sharedErrorCodeLiveData: MutableLiveData<SharedErrorCode> = MutableLiveData()

    val requestTokenLiveData: MutableLiveData<String> = MutableLiveData()

    /** The access token the next wallet call sends; the backend rotates it with each answer. */
    var token: String? = null

    open fun updateToken(token: String) {
        this.token = token
    }

    /**
     * Each callback except onSuccess has a no-op default, so callers only pass the branches they
     * handle.
     */
    suspend fun <T : WalletRequestBase> handleResult(
        result: Outcome<T>,
        onFail: (ErrorData) -> Unit = NoOpErrorListener,
        onError: (Exception) -> Unit = IgnoreErrorLambda.instance,
        onSharedFail: () -> Unit = EmptyAction.instance,
        onComplete: () -> Unit = NoOpTask.instance,
        onSuccess: suspend (T) -> Unit
    ) {
        when (result) {
            is Outcome.Success -> {
                // A request token in a successful result is published before onSuccess runs.
                result.data.requestToken?.let {
                    requestTokenLiveData.value = it
                }
                onSuccess(result.data)
            }
            is Outcome.Fail -> onFail(result.errorData)
            is Outcome.Error -> onError(result.exception)
            is Outcome.SharedFail -> {
                sharedErrorCodeLiveData.value = result.sharedErrorCode
                onSharedFail()
            }
        }
        // Runs after the branch's callback for every outcome, including after a suspending
        // onSuccess returns. An exception thrown by a callback skips it.
        onComplete()
    }
}
