package app.tracehandler

import android.content.Context
import app.tracedata.TraceSalePage
import preferences.ProductCardPreferences

/** Takes the member's favourites list as it came: the favourites kept on this device become those pages. */
class TraceListHandler(private val context: Context?) {
    fun handle(trace: List<TraceSalePage>?) {
        if (trace == null || context == null) return
        val prefs = ProductCardPreferences(context)
        prefs.sharedPreferences.edit().clear().apply {
            trace.forEach { page -> page.id?.let { putBoolean(it.toString(), true) } }
        }.apply()
        prefs.notifyChanged()
    }
}
