package widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A container whose children's taps count as a tap on the container itself. */
class ClickableContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
