package telrinex

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable

/** Tints the progress fill with each colour of [animator]. */
class ProgressColorUpdater(private val drawable: Drawable, private val animator: ValueAnimator) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        drawable.setTint(animator.animatedValue as Int)
    }
}
