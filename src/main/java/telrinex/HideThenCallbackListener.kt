/*
 * When the slide-out ends, hides collapseView, clears animating and then runs the callback, so the
 * follow-up step starts with the panel gone.
 */
package telrinex

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class HideThenCallbackListener(
    private val controller: TelriNexStatusController,
    private val onEnd: () -> Unit
) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        controller.binding.collapseView.visibility = View.GONE
        controller.animating = false
        onEnd()
    }
}
