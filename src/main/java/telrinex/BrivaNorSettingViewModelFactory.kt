/*
 * Builds the status view model for the panel on one repository, whatever model class is requested.
 */
package telrinex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the panel's TelriNexStatusViewModel on [repository]. */
class BrivaNorSettingViewModelFactory(private val repository: TelriNexRepository) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because create ignores modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TelriNexStatusViewModel(repository) as T
}
