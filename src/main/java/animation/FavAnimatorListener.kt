package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.torlanix.productcard.view.component.ProductCardFavButton

/**
 * The fav button's check/un-check animation: both hearts show while it runs (one of them is gone
 * before), and at its end (or cancel) the button settles on the icons of its check state.
 */
class FavAnimatorListener(private val button: ProductCardFavButton) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        button.checkedIcon.visibility = View.VISIBLE
        button.uncheckedIcon.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        button.updateIconState(button.checked)
    }
}
