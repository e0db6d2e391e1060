/*
 * Measures every child of one row item at a fixed width, the enclosing box's maximum width split
 * evenly by the number of entries in itemSizes, and stacks those children at the item's top-left
 * corner.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/** Sizes an item of a row to an equal share of the row's box width, one share per item. */
class ItemMeasurePolicy(
    private val scope: BoxWithConstraintsScope,
    index: Int,
    private val itemSizes: List<*>,
    state: MutableState<*>,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // With maxWidth 1080 and three item sizes each item gets 360; an empty list counts as one,
        // giving the full width.
        val width = scope.constraints.maxWidth / itemSizes.size.coerceAtLeast(1)
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = width, maxWidth = width)) }
        // Height is the tallest child's, or 0 when there are none.
        return layout(width, placeables.maxOfOrNull { it.height } ?: 0) {
            placeables.forEach { it.place(0, 0) }
        }
    }
}
