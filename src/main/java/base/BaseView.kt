package base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The base of the app's composite views: a frame that subclasses fill with their own views. */
abstract class BaseView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
