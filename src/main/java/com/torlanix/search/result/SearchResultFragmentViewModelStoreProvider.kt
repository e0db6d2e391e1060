/*
 * Supplies the host activity's ViewModelStore, so view models created through it live at activity
 * scope.
 */
package com.torlanix.search.result

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SearchResultFragmentViewModelStoreProvider(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
