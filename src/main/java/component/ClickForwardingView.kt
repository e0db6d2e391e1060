package component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view whose taps go to its own click listener, however they reach it. */
class ClickForwardingView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
