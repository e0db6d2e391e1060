/*
 * Error callback that maps the error body's code to a WalletErrorType result, clears loading, and
 * then runs the completion action.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletErrorType

class ResultHandler(
    private val state: WalletViewModel,
    private val mapper: (String) -> WalletErrorType,
    private val onDone: () -> Unit,
) :
    (ErrorData) -> Unit {

    override fun invoke(error: ErrorData) {
        state.resultData.value = mapper(error.body.errorCode)
        state.isLoading.value = false
        onDone()
    }

}
