package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes

/** Blinks the cursor's alpha: shown half a second, hidden half a second, until cancelled. */
suspend fun Animatable<Float, AnimationVector1D>.blinkCursor() {
    snapTo(1f)
    animateTo(0f, infiniteRepeatable(keyframes {
        durationMillis = 1000
        1f at 0
        1f at 499
        0f at 500
        0f at 999
    }, RepeatMode.Restart))
}
