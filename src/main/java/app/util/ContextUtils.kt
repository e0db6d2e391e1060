package app.util

import android.content.Context
import android.content.ContextWrapper

object ContextUtils {
    /** A context of the app's own for long-lived holders (view models, repositories). */
    @JvmStatic
    fun wrap(context: Context): Context = ContextWrapper(context.applicationContext)
}
