/*
 * Drives a code verification screen. It keeps the entered code, the missing-SMS section state and
 * dialog events in LiveData, and it hands resend and verify work to coroutine helpers launched in
 * viewModelScope. The initial state objects hold bound references to this instance's methods, so
 * UI callbacks come back here. Each update copies the current LiveData value, or the initial
 * object if that value is still null, so the callbacks carry over.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.WalletBaseViewModel
import kotlinx.coroutines.launch

class VerificationViewModel<Resend : WalletRequestBase, Verify : WalletRequestBase>(
    val useCase: VerifyCodeService<Resend, Verify>
) : WalletBaseViewModel() {

    companion object {
        /**
         * Integer division drops partial seconds. For example, 125000 gives 125 seconds, shown as
         * "02:05", 45000 gives "45", and anything under 1000 gives an empty string.
         */
        fun formatCountdown(countdownMs: Long): String {
            val totalSeconds = countdownMs / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            return when {
                totalSeconds == 0L -> ""
                minutes > 0 -> {
                    "%02d:%02d".format(minutes, seconds)
                }

                else -> {
                    "$totalSeconds"
                }
            }
        }
    }

    val resendInput = MutableLiveData<Resend?>()
    val verifyInput = MutableLiveData<Verify?>()
    private var resendCountdown: Int? = null

    val resendEnabled: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    val noReceiveSmsState = NoReceiveSMSSectionState(
        resendVerification = ::resendVerification,
        onNoReceiveSMSClick = ::clickNoReceiveSms
    )

    /**
     * Declared after noReceiveSmsState because properties initialise in order, and an earlier
     * declaration would start from null.
     */
    val noReceiveSmsLiveData =
        MutableLiveData<NoReceiveSMSSectionState>(noReceiveSmsState)

    val verifyCodeState = VerifyCodeFieldState(
        onVerifyCodeChange = ::setVerifyCode,
        verify = ::verifyVerificationCode
    )
    val verifyCodeLiveData =
        MutableLiveData<VerifyCodeFieldState>(verifyCodeState)
    val eventsLiveData = MutableLiveData<DialogType?>()

    fun resendVerification(method: String = VerificationMethod.SMS.value) {
        viewModelScope.launch {
            ResendVerificationCoroutine(this@VerificationViewModel, method).invoke()
        }
    }

    fun clickNoReceiveSms() {
        noReceiveSmsLiveData.value =
            (noReceiveSmsLiveData.value ?: noReceiveSmsState).copy(isNoReceiveSMSClicked = true)
    }

    fun setVerifyCode(code: String) {
        verifyCodeLiveData.value =
            (verifyCodeLiveData.value ?: verifyCodeState).copy(
                verifyCode = code
            )
    }

    fun verifyVerificationCode(method: String = VerificationMethod.SMS.value) {
        val code = verifyCodeLiveData.value?.verifyCode
        // Nothing is sent until a code has been entered
        if (!code.isNullOrEmpty()) {
            viewModelScope.launch {
                // Passes the launched coroutine's own scope on to the task.
                VerifyCodeTask(this@VerificationViewModel, code, method).invoke(this)
            }
        }
    }

}
