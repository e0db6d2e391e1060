/*
 * Supplies VerificationViewModel instances to the lifecycle provider, each built with the
 * factory's verification use case. The unchecked cast follows the class check, and any unrelated
 * class raises IllegalArgumentException naming that class.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VerificationViewModelFactory<Resend : WalletRequestBase, Verify : WalletRequestBase>(
    private val useCase: VerifyCodeService<Resend, Verify>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        if (modelClass.isAssignableFrom(VerificationViewModel::class.java)) {
            return VerificationViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
