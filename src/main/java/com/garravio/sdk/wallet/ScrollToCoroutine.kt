/*
 * Suspending block that scrolls a Compose ScrollState to the target offset; toInt truncates toward
 * zero, so 12.9 becomes 12.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollToCoroutine(private val state: ScrollState, private val target: Float) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.scrollTo(target.toInt())
    }
}
