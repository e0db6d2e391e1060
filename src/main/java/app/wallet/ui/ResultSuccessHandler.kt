package app.wallet.ui

import com.garravio.sdk.wallet.WalletStateHolder

private class ResultSuccessHandler(
    private val onSuccess: (Boolean) -> Unit,
    private val stateHolder: WalletStateHolder,
    private val canSubmit: BiometricSession
) : (SetDefaultFunction) -> Unit {

    override fun invoke(result: SetDefaultFunction) {
        // Any result other than Success reports false. The biometric flag is refreshed afterwards
        // regardless.
        onSuccess(result == SetDefaultFunction.Success)
        stateHolder.activityViewModel.biometricEnabled.value = canSubmit.isEnabled()
    }
}
