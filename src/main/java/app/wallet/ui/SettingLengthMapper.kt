/*
 * Keeps a length LiveData in step with the setting input while the state is ReadyToSet, Setting or
 * Done; other states leave it unchanged.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import app.wallet.ui.NavigationStack.PasscodeState

class SettingLengthMapper(
    private val lengthData: MediatorLiveData<Int>,
    private val navigation: NavigationStack
) : (String?) -> Unit {
    override fun invoke(input: String?) {
        val state = navigation.state.value
        when (state) {
            PasscodeState.ReadyToSet,
            PasscodeState.Setting,
            PasscodeState.Done -> {
                // A null setInput counts as length 0.
                lengthData.value = navigation.setInput.value?.length ?: 0
            }
            else -> {}
        }
    }
}
