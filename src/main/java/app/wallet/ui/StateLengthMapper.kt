/*
 * On each passcode state change, copies the length of the input that belongs to the new state into
 * the length LiveData; the input mappers cover changes to the inputs themselves.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import app.wallet.ui.NavigationStack.PasscodeState

class StateLengthMapper(
    private val lengthData: MediatorLiveData<Int>,
    private val navigation: NavigationStack
) : (PasscodeState?) -> Unit {
    override fun invoke(state: PasscodeState?) {
        when (state) {
            PasscodeState.Checking,
            PasscodeState.ReadyToCheck -> {
                lengthData.value = navigation.checkInput.value?.length ?: 0
            }
            // Example: moving to Setting while setInput holds four characters sets the length to
            // 4; a null or other state changes nothing.
            PasscodeState.ReadyToSet,
            PasscodeState.Setting,
            PasscodeState.Done -> {
                lengthData.value = navigation.setInput.value?.length ?: 0
            }
            else -> {}
        }
    }
}
