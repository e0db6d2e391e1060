/*
 * Animates a lazy list to a fixed item index, offset by a shared mutable value.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

internal class CenteredLazyRowScroll(
    private val listState: LazyListState,
    private val index: Int,
    private val offsetState: MutableState<Int>
) {
    suspend operator fun invoke() {
        // The offset is negated and read at call time, so later changes apply.
        listState.animateScrollToItem(index, -offsetState.value)
    }

}
