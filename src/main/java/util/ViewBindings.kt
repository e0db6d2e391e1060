package util

import android.view.View
import androidx.annotation.IdRes

/** The view [id] of [root], looked up on first use. */
fun <T : View> bindView(@IdRes id: Int, root: View): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { root.findViewById<T>(id) }
