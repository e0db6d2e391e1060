/*
 * Moves a row selection by one step per horizontal drag: each drag event records whether it went
 * left, and on release a leftward drag advances the index and a rightward one steps back, with no
 * change at either end.
 */
package app.wallet.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.detectCenteredRowDrag(
    index: Int,
    items: List<Any>,
    onIndexChange: (Int) -> Unit,
    isDraggingLeft: MutableState<Boolean>
) {
    detectHorizontalDragGestures(
        onHorizontalDrag = { change, dragAmount ->
            change.consume()
            isDraggingLeft.value = dragAmount < 0
        },
        onDragEnd = {
            when {
                isDraggingLeft.value && index < items.lastIndex -> onIndexChange.invoke(index + 1)
                !isDraggingLeft.value && index > 0 -> onIndexChange(index - 1)
            }
        }
    )
}
