/*
 * Wraps a key index and entry state into a grid-item lambda drawing CustomKeyboardKey.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

private fun CustomKeyboardItem(
    keyIndex: Int,
    keyboardState: PasscodeEntryState
): @Composable LazyGridItemScope.() -> Unit = {
    CustomKeyboardKey(keyIndex, keyboardState)
}
