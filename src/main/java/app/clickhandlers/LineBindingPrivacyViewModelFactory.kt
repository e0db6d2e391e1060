/*
 * Builds LineBindingPrivacyViewModel instances with the supplied repository for ViewModelProvider.
 */
package app.clickhandlers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LineBindingPrivacyViewModelFactory(private val repository: LinePrivacyPolicyRepo) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself; any
        // unrelated class throws below.
        if (modelClass.isAssignableFrom(LineBindingPrivacyViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LineBindingPrivacyViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
