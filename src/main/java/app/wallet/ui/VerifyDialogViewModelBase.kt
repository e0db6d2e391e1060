package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.WalletBaseViewModel
import kotlinx.coroutines.launch

/**
 * The wallet's verify dialog: sends the user a verification code through [repository]; the sent
 * request lands in [request], a refusal's dialog in [dialogType].
 */
class VerifyDialogViewModelBase(val repository: CodeSender<out WalletRequestBase>) : WalletBaseViewModel() {
    val dialogType = MutableLiveData<DialogType?>()
    val request = MutableLiveData<WalletRequestBase?>()

    companion object {
        /** The dialog's send button: a code by SMS. */
        fun submit(viewModel: VerifyDialogViewModelBase) {
            viewModel.viewModelScope.launch {
                SendVerificationsAction(viewModel, VerificationMethod.SMS.value).sendVerifications()
            }
        }
    }
}
