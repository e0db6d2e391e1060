/*
 * Handles a view click by launching AddToShoppingCartCoroutine, built with the fragment's vm, true
 * and null, in that vm's viewModelScope.
 */
package app.productcard2

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ClickHandler(
    private val fragment: ProductCardView,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The clicked view is never read, so any view wired to this handler starts the same
        // coroutine.
        fragment.vm.viewModelScope.launch(
            block = AddToShoppingCartCoroutine(
                fragment.vm,
                true,
                null
            )
        )
    }
}
