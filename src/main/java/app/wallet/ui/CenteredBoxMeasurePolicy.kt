/*
 * Measures one item of a wallet row inside a BoxWithConstraints. The first and last items are
 * widened by half the box width left over beside the item. That half-gap is also stored once in
 * the shared selectedOffset state.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

class CenteredBoxMeasurePolicy(
    private val boxScope : BoxWithConstraintsScope,
    private val index : Int,
    private val items : List<WalletState>,
    private val selectedOffset : MutableState<Int>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Pads the first and last items so they can be centered in the box
        val placeable = measurables.first().measure(constraints)
        val maxWidthPx = boxScope.maxWidth.roundToPx()
        // The value is written only while the shared state is still 0, so the first item measured
        // sets it. For example, a 400px box and a 300px item give (400 - 300) / 2 = 50.
        if(selectedOffset.value == 0) {
            selectedOffset.value = ((maxWidthPx - placeable.width) / 2)
        }
        // With those numbers the first item reports a width of 350 and is placed at x = 50. The
        // last item also reports 350 but sits at x = 0, leaving 50 after it. A list of one item
        // gets both adjustments and reports 400.
        val startOffsetAdjustment = if(index == 0) (maxWidthPx - placeable.width) / 2 else 0
        val endOffsetAdjustment = if(index == items.lastIndex) (maxWidthPx - placeable.width) / 2 else 0
        return layout(
            width = placeable.width + startOffsetAdjustment + endOffsetAdjustment,
            height = placeable.height
        ){
            placeable.place(if(index == 0) startOffsetAdjustment else 0, 0)
        }
    }
}
