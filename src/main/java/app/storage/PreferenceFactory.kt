package app.storage

import android.content.Context
import android.content.SharedPreferences
import prefs.AppPreferences

/** The app's shared preferences for a context. */
object PreferenceFactory {
    @JvmStatic
    fun create(context: Context): SharedPreferences = AppPreferences.getInstance(context).sharedPreferences
}
