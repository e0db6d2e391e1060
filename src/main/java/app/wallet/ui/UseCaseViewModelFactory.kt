/*
 * Builds a PasscodeSettingViewModel around the given use case; every other requested class throws
 * IllegalArgumentException.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UseCaseViewModelFactory(private val useCase: StateStore<PasscodeErrorType>) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, and the cast holds
        // for those.
        if (modelClass.isAssignableFrom(PasscodeSettingViewModel::class.java)) {
            return PasscodeSettingViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
