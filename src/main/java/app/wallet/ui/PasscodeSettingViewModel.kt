package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.PasscodeValidation
import kotlinx.coroutines.launch

/**
 * Setting a passcode through [store] (the first one, or a new one under a grant): six digits are
 * checked against the shop's rules, six more confirm them; a refused one is shown and typed again.
 */
class PasscodeSettingViewModel(val store: StateStore<PasscodeErrorType>) : NavigationStack() {
    val passcodeState: MutableLiveData<PasscodeState> get() = state

    /** A refused passcode's error, shown as its dialog. */
    val errorMessage = MutableLiveData<PasscodeErrorType?>()
    val passcodeResult: MutableLiveData<PasscodeErrorType?> get() = errorMessage

    /** Which rules a refused passcode broke, for its error dialog. */
    var validation: PasscodeValidation? = null

    /** The digits the keypad's dots show: those of the entry being typed. */
    val digitCount = MediatorLiveData<Int>().also { length ->
        val mapper = StateLengthMapper(length, this)
        length.addSource(state, mapper)
        length.addSource(checkInput) { mapper(state.value) }
        length.addSource(setInput) { mapper(state.value) }
    }

    override fun appendDigit(digit: String) {
        when (state.value) {
            PasscodeState.ReadyToCheck -> {
                val input = checkInput.value.orEmpty() + digit
                checkInput.value = input
                if (input.length == 6) {
                    state.value = PasscodeState.Checking
                    viewModelScope.launch { checkPasscode(input) }
                }
            }
            PasscodeState.ReadyToSet -> {
                val input = setInput.value.orEmpty() + digit
                setInput.value = input
                if (input.length == 6) {
                    state.value = PasscodeState.Setting
                    viewModelScope.launch { SetPasscodeCoroutine2(this@PasscodeSettingViewModel, input).invoke() }
                }
            }
            else -> {}
        }
    }

    override fun removeLast() {
        when (state.value) {
            PasscodeState.ReadyToCheck -> checkInput.value = checkInput.value.orEmpty().dropLast(1)
            PasscodeState.ReadyToSet -> setInput.value = setInput.value.orEmpty().dropLast(1)
            else -> {}
        }
    }

    /** The first entry was refused: it is typed again. */
    fun clearEntry() {
        checkInput.value = ""
        state.value = PasscodeState.ReadyToCheck
    }

    /** The confirmation was refused: both entries are typed again. */
    fun finish() {
        setInput.value = ""
        clearEntry()
    }
}
