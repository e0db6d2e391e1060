/*
 * Submits a passcode through the store and updates this view model from whichever handler
 * handleResult runs.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeValidation


internal suspend fun PasscodeSettingViewModel.checkPasscode(passcode: String) {
    handleResult(
        store.refreshAsync(passcode),
        { errorData ->
            validation = errorData.body.data as? PasscodeValidation
            // The safe cast leaves validation null when the body holds anything else.
            errorMessage.value = store.fetch(errorData.body.errorCode)
            clearEntry()
        },
        { clearEntry() },
        { clearEntry() },
    ) {
        state.value = NavigationStack.PasscodeState.ReadyToSet
    }
}
