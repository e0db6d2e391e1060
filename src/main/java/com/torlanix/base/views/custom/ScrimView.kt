package com.torlanix.base.views.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/** A dimming layer behind a panel opened over the screen. */
class ScrimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    init {
        setBackgroundColor(Color.parseColor("#66000000"))
    }
}
