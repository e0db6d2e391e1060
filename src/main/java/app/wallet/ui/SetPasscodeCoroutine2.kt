package app.wallet.ui

import com.garravio.sdk.wallet.Outcome
import com.garravio.sdk.wallet.WalletViewModel

internal class SetPasscodeCoroutine2(
    private val owner: PasscodeSettingViewModel,
    private val passcode: String,
) {
    /**
     * The fetchAsync result is cast to Outcome. Every callback except the last ends in finish(),
     * and the last only marks passcodeState as Done.
     */
    suspend fun invoke() = WalletViewModel.handleResponse(owner, (owner.store.fetchAsync(passcode) as Outcome), { errorData ->
                        owner.passcodeResult.value = (owner.store.fetch(errorData.body.code))
                        owner.finish()
                        }, { _ ->
                        owner.passcodeResult.value = owner.store.fetch(null)
                        owner.finish()
                        }, {
                        owner.finish()
                        }, null, { _ ->
                        owner.passcodeState.value = PasscodeSettingViewModel.PasscodeState.Done
                        })
}
