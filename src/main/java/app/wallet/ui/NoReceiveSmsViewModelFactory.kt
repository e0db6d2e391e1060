/*
 * Supplies VerifyDialogViewModelBase instances to the lifecycle provider, and each one gets the
 * code-sending use case given to this factory. Requests for any other class fail.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NoReceiveSmsViewModelFactory<Send : WalletRequestBase>(
    private val useCase: CodeSender<Send>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true when the requested class is VerifyDialogViewModelBase or one of its
        // supertypes, so the unchecked cast below matches the check.
        if (modelClass.isAssignableFrom(VerifyDialogViewModelBase::class.java)) {
            return VerifyDialogViewModelBase(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
