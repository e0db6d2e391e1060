package app.wallet.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.garravio.sdk.wallet.PasscodeEnterErrorData
import com.garravio.sdk.wallet.WalletUser
import com.garravio.sdk.wallet.WalletViewModel

/**
 * The passcode gate: six digits typed on the keypad are sent for a grant (GetGrantSuspend); a wrong
 * one shows the attempts left, a correct one ends in [enterSuccess].
 */
class PasscodeEnterViewModel(
    val repo: WalletRepo,
    val defaultUser: WalletUser?,
    token: String?,
) : WalletViewModel() {
    enum class State { Ready, Loading, Done }

    init {
        this.token = token
    }

    val accountId: String get() = (currentUser.value ?: defaultUser)?.uuid.orEmpty()

    val currentUser = MutableLiveData<WalletUser?>()
    val state = MutableLiveData(State.Ready)
    val passcodeInput = MutableLiveData("")
    val digits: MutableLiveData<String> get() = passcodeInput
    val passcode: MutableLiveData<String> get() = passcodeInput

    /** The digits typed so far; observed by the keypad's dots, it also tells AppendDigitReference when to submit. */
    val digitCount: LiveData<Int> = passcodeInput.map { it.length }

    val errorType = MutableLiveData<PasscodeErrorType?>()
    val enterErrorData = MutableLiveData<PasscodeEnterErrorData?>()
    val enterSuccess = MutableLiveData<EnterSuccessData?>()

    suspend fun getGrantSuspend(passcode: String) = GetGrantSuspend(this, passcode).invoke()
}
