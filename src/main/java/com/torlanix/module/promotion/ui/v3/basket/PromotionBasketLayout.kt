/*
 * Holds two optional click callbacks and exposes static entry points that run them. Each entry
 * point does nothing while its callback is null.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.content.Context
import android.widget.FrameLayout

/** A promotion's basket bar; its two buttons run [onFirstClick] and [onSecondClick]. */
class PromotionBasketLayout(context: Context) : FrameLayout(context) {
    var onFirstClick: (() -> Unit)? = null
    var onSecondClick: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun handleFirstClick(layout: PromotionBasketLayout) {
            layout.onFirstClick?.invoke()
        }

        @JvmStatic
        fun handleSecondClick(layout: PromotionBasketLayout) {
            layout.onSecondClick?.invoke()
        }
    }
}
