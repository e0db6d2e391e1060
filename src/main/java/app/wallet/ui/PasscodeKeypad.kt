/*
 * Draws a passcode page in Compose: the title, six progress dots, caller content and a
 * three-column keypad whose cells come from keyboardState.keys. Taps reach the caller only through
 * keyboardState's onDigit and onDelete. The page keeps no state of its own, so the dots change
 * only when the caller passes a new digitCount.
 */
package app.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One key of the keypad at [keyIndex]: a digit types it, delete takes the last one back, the blank does nothing. */
@Composable
fun CustomKeyboardKey(keyIndex: Int, keyboardState: PasscodeEntryState) {
    // keyIndex must lie within keyboardState.keys; the grid passes only indices below its size.
    val key = keyboardState.keys[keyIndex]
    val label = when (key) {
        is PasscodeKey.Digit -> key.value.toString()
        is PasscodeKey.DeleteKey -> "⌫"
        else -> ""
    }
    // Only digit and delete keys are made clickable, so any other key ignores taps; a digit's tap
    // goes through StringForwardAction with its key.
    val modifier = when (key) {
        is PasscodeKey.Digit -> Modifier.clickable(onClick = StringForwardAction(keyboardState.onDigit, key))
        is PasscodeKey.DeleteKey -> Modifier.clickable(onClick = keyboardState.onDelete)
        else -> Modifier
    }
    Box(modifier.height(64.dp).fillMaxWidth(), contentAlignment = Alignment.Center) {
        Text(label, fontSize = 24.sp, color = Color(0xFF212121))
    }
}

/**
 * A passcode page: its title, one dot a digit of six ([digitCount] filled), what goes under them
 * ([below]: an error, links) and the keypad.
 */
@Composable
fun PasscodeKeypadPage(title: String, digitCount: Int, keyboardState: PasscodeEntryState, below: @Composable () -> Unit = {}) {
    Column(Modifier.fillMaxSize().background(Color.White), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, Modifier.fillMaxWidth().padding(top = 48.dp), fontSize = 20.sp, textAlign = TextAlign.Center, color = Color(0xFF212121))
        Row(Modifier.padding(top = 32.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Dot i is dark when i < digitCount: with two digits typed, dots 0 and 1 fill, and any
            // count above six fills all six.
            repeat(6) { index ->
                Box(Modifier.size(14.dp).background(if (index < digitCount) Color(0xFF212121) else Color(0xFFBDBDBD), CircleShape))
            }
        }
        below()
        // The weighted spacer takes the leftover height, pushing the keypad to the bottom of the
        // page.
        Spacer(Modifier.weight(1f))
        // The grid is four 64dp rows high, matching each key's 64dp box; a list of twelve keys
        // fills the 3 by 4 grid exactly.
        LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxWidth().height(64.dp * 4).background(Color(0xFFF5F5F5))) {
            items(keyboardState.keys.size) { CustomKeyboardKey(it, keyboardState) }
        }
    }
}
