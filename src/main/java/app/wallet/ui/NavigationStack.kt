package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import com.garravio.sdk.wallet.WalletViewModel

/**
 * A new passcode typed twice: the first six digits ([checkInput]) are checked, the second six
 * ([setInput]) confirm them; [state] tells which of the two the keypad fills.
 */
abstract class NavigationStack : WalletViewModel() {
    /** In this order: IsPastCheckingPredicate compares them. */
    enum class PasscodeState { ReadyToCheck, Checking, ReadyToSet, Setting, Done }

    val state = MutableLiveData(PasscodeState.ReadyToCheck)
    val checkInput = MutableLiveData("")
    val setInput = MutableLiveData("")

    abstract fun appendDigit(digit: String)

    abstract fun removeLast()
}
