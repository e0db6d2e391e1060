/*
 * Sends a passcode to owner.store.fetchAsync and passes the outcome to owner.handleResult with
 * four callbacks. The first puts the result of owner.store.fetch for the error body's errorCode
 * into passcodeResult. The second puts the result of owner.store.fetch(null) there instead.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Outcome
import com.garravio.sdk.wallet.WalletViewModel

internal class SetPasscodeCoroutine2(
    private val owner: PasscodeSettingViewModel,
    private val passcode: String,
) {
    /**
     * Every callback except the last ends in finish(), and the last only marks passcodeState as
     * Done.
     */
    suspend fun invoke() = owner.handleResult(owner.store.fetchAsync(passcode), { errorData ->
                        owner.passcodeResult.value = (owner.store.fetch(errorData.body.errorCode))
                        // passcodeResult is written before finish(), so the value is in place when
                        // finishing begins.
                        owner.finish()
                        }, { _ ->
                        owner.passcodeResult.value = owner.store.fetch(null)
                        owner.finish()
                        }, {
                        // This callback finishes without writing passcodeResult.
                        owner.finish()
                        }) { _ ->
                        owner.passcodeState.value = NavigationStack.PasscodeState.Done
                        }
}
