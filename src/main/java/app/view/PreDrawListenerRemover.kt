package app.view

import android.view.View
import android.view.ViewTreeObserver

/** Removes the pre-draw listener, using the view's current observer once the original one is no longer alive. */
class PreDrawListenerRemover(
    private val future: ViewHolder<View>,
    private val observer: ViewTreeObserver,
    private val listener: PreDrawListener
) : (Throwable?) -> Unit {
    /**
     * The throwable is ignored, so removal runs on both success and failure.
     */
    override fun invoke(e: Throwable?) {
        // Removing from a dead observer throws, so fall back to the view's current one.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            future.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
