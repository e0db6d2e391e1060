/*
 * Builds a `SearchResultViewModel` from the given application and repository, whatever class is
 * asked for.
 */
package searchresult

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import search.SearchRepository

class SearchResultViewModelFactory(
    private val application: Application,
    private val repository: SearchRepository,
) : ViewModelProvider.Factory {
    /**
     * The cast holds only when `modelClass` is `SearchResultViewModel` or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchResultViewModel(application, repository) as T
}
