/*
 * After expandView fades out, hides it, clears the controller's animating flag and then runs the
 * callback; start, cancel and repeat do nothing.
 */
package telrinex

import android.animation.Animator
import android.view.View

internal class FadeOutThenExpandListener(
    private val controller: TelriNexStatusController,
    private val onEnd: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {}

    override fun onAnimationEnd(p0: Animator) {
        controller.binding.expandView.visibility = View.GONE
        controller.animating = false
        onEnd()
    }

    override fun onAnimationCancel(p0: Animator) {}

    override fun onAnimationRepeat(p0: Animator) {}
}
