package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/** A relative layout whose touch listener sees every touch on its children before they do. */
class TouchDetectRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    private var listener: OnTouchListener? = null

    override fun setOnTouchListener(l: OnTouchListener?) {
        listener = l
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        listener?.onTouch(this, ev)
        return super.onInterceptTouchEvent(ev)
    }
}
