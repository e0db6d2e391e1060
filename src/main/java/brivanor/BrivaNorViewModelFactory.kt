/*
 * Creates BrivaNorViewModel with the preferences and repository it was given; a provider asking
 * for any other class gets IllegalArgumentException.
 */
package brivanor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import prefs.MemberZonePreferences
import repository.MemberZoneRepository

class BrivaNorViewModelFactory(
    private val preferences: MemberZonePreferences,
    private val repository: MemberZoneRepository,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel or another supertype of BrivaNorViewModel.
        if (modelClass.isAssignableFrom(BrivaNorViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BrivaNorViewModel(preferences, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
