/*
 * Stores a pixel measurement, converted to Dp with the given density, in one slot of a spacing
 * list held in Compose state.
 */
package app.wallet.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.garravio.sdk.wallet.PasscodeSpacingSlot

class SpacingStateUpdater(
    val spacingState: MutableState<List<Dp>>,
    val spacingSlot: PasscodeSpacingSlot,
    val density: Density
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // A copy is edited and assigned back so the state holds a new list; the slot's ordinal
        // must be within the list size.
        val all = spacingState.value.toMutableList()
        all[spacingSlot.ordinal] = with(density) { value.toDp() }
        spacingState.value = all
    }
}
