package app.wallet.ui

import com.garravio.sdk.wallet.handleOutcome

private suspend fun PasscodeSettingViewModel.checkPasscode(passcode: String) {
    // Every failure branch clears the entry. Only success moves state to ReadyToSet.
    handleOutcome(
        store.refreshAsync(passcode),
        { errorData ->
            errorMessage.value = store.fetch(errorData.body.code)
            clearEntry()
        },
        { clearEntry() },
        { clearEntry() },
    ) {
        state.value = PasscodeSettingViewModel.PasscodeState.ReadyToSet
    }
}
