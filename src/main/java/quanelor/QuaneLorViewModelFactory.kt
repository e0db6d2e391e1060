/*
 * Builds BannerState view models around one QuaneLorRepository for ViewModelProvider; any other
 * requested class throws IllegalArgumentException.
 */
package quanelor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cardmanager.callbacks.QuaneLorRepository
import com.torlanix.brivanor.v3.cardmanager.quanelor.BannerState

internal class QuaneLorViewModelFactory(private val repository: QuaneLorRepository) : ViewModelProvider.Factory {
    /**
     * The cast holds because the check ensures T is BannerState or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when a supertype such as ViewModel is requested, which then gets a
        // BannerState.
        if (modelClass.isAssignableFrom(BannerState::class.java)) {
            return BannerState(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
