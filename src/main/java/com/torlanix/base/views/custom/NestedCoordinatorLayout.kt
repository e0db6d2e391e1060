package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** A coordinator layout that, once told to pass touches on, lets the views above it see them too. */
class NestedCoordinatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CoordinatorLayout(context, attrs) {
    private var passTouchEvent = false

    fun setPassTouchEvent(pass: Boolean) {
        passTouchEvent = pass
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = super.onTouchEvent(ev) && !passTouchEvent
}
