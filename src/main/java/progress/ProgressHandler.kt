package progress

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Counts the running jobs of a screen and tells [setOnVisibilityChanged]'s callback when the progress
 * bar shows (at least one job) or hides; once its lifecycle is destroyed it tells nothing more.
 */
class ProgressHandler {
    private var running = 0
    private var onVisibilityChanged: ((Boolean) -> Unit)? = null

    fun bind(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onVisibilityChanged = null
            }
        })
    }

    fun setOnVisibilityChanged(callback: (Boolean) -> Unit) {
        onVisibilityChanged = callback
    }

    fun show() {
        if (running++ == 0) onVisibilityChanged?.invoke(true)
    }

    fun hide() {
        if (running > 0 && --running == 0) onVisibilityChanged?.invoke(false)
    }
}
