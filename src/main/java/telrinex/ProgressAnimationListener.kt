/*
 * Listens to an intro animator: its start makes processContainer visible. Its end starts a
 * repeating two-second set that fills processAnimate from zero to max while a color animator
 * drives the progress drawable's second layer.
 */
package telrinex

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.util.CrashLogger

class ProgressAnimationListener(
    private val presenter: TelriNexStatusController
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val binding = presenter.binding
        val progress = binding.processAnimate
        val spreadAnimator = ObjectAnimator.ofInt(progress, "progress", 0, progress.max)
        spreadAnimator.repeatCount = ValueAnimator.INFINITE

        val color = ValueAnimator.ofArgb(0xFF81E6FF.toInt(), 0xFF01B6E3.toInt())

        // The casts expect a LayerDrawable whose layer at index 1 is a ClipDrawable; if they fail,
        // the exception is logged and the color animator runs once, with no listener.
        try {
            val drawable = (progress.progressDrawable as LayerDrawable).getDrawable(1)
                    as ClipDrawable
            color.addUpdateListener(ProgressColorUpdater(drawable, color))
            color.repeatCount = ValueAnimator.INFINITE
        } catch (exception: Exception) {
            CrashLogger.instance.recordException(exception)
        }

        val set = AnimatorSet()
        set.interpolator = DecelerateInterpolator()
        set.duration = 2_000L
        set.playTogether(spreadAnimator, color)
        set.start()
        // animating is cleared as soon as the set starts, not when it ends, because the spread
        // animator repeats indefinitely.
        presenter.animating = false
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        presenter.binding.processContainer.visibility = View.VISIBLE
    }
}
