/*
 * Supplies the host activity's ViewModelStore for a fragment, so view models taken from it are
 * shared with that activity; requireActivity throws IllegalStateException if the fragment is not
 * attached.
 */
package app.wallet.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FragmentViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
