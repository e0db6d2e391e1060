package b3

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

/**
 * Hands each back press to onBackInvoked. The handler may switch the callback off and press back
 * again on onBackPressedDispatcher to let the default back navigation run.
 */
class OnBackCallback(
    enabled: Boolean,
    val onBackPressedDispatcher: OnBackPressedDispatcher,
    private val onBackInvoked: (OnBackCallback) -> Unit,
) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() = onBackInvoked(this)
}
