package com.torlanix.floatingtoolbox.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The floating buttons over a list's corner; a list hides it while it has nothing to offer. */
class FloatingToolbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
