/*
 * When an animation ends without the fragment's cancel flag set, marks the fallback as shown and
 * shows the default shop.
 */
package shopmain

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.torlanix.shopapp.ShopMainFragmentV2

class ShopMainAnimatorListener(
    val fragment: ShopMainFragmentV2
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (fragment.isAnimationCanceled) return

        fragment.isFallbackShown = true
        fragment.showDefaultShop()
    }
}
