package com.torlanix.floatingtoolbox.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The floating buttons beside a detail screen. */
class FloatingToolbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
