package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ViewFlipper

/** The running promotions above a category list, one page each in [flipper]. */
class SalePagePromoteBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val flipper = ViewFlipper(context).apply { flipInterval = 4000 }

    init {
        addView(flipper)
    }
}
