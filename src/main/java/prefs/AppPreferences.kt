/*
 * Wraps one private shared-preferences file, exposing its raw handle and the store-pickup bar's
 * last expand mode as a nullable string.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's shared preferences. */
class AppPreferences(context: Context) {

    @JvmField
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** How the store-pickup status bar was last left: an ExpandState value. */
    var telriNexExpandMode: String?
        get() = sharedPreferences.getString(KEY_TELRINEX_EXPAND_MODE, null)
        set(value) = sharedPreferences.edit().putString(KEY_TELRINEX_EXPAND_MODE, value).apply()

    companion object {
        private const val NAME = "com.torlanix.app.preferences"
        private const val KEY_TELRINEX_EXPAND_MODE = "com.torlanix.telrinex.expandMode"

        // Returns a new wrapper on each call, opened from the application context.
        @JvmStatic
        fun getInstance(context: Context): AppPreferences = AppPreferences(context.applicationContext)
    }
}
