/*
 * Keeps a length LiveData in step with the checking input while the navigation state is Checking
 * or ReadyToCheck.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import app.wallet.ui.NavigationStack.PasscodeState

class CheckingLengthMapper(
    private val lengthData: MediatorLiveData<Int>,
    private val navigation: NavigationStack
) : (String?) -> Unit {
    override fun invoke(input: String?) {
        val state = navigation.state.value
        when (state) {
            PasscodeState.Checking,
            PasscodeState.ReadyToCheck -> {
                // Reads checkInput, not the passed input; a null value counts as length 0.
                lengthData.value = navigation.checkInput.value?.length ?: 0
            }
            else -> {}
        }
    }
}
