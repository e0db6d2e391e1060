package locale

import android.content.Context
import storage.PreferenceStore

/** The wallet's locale: the one LocaleStore saved, else the device's. */
class LocaleProvider(private val context: Context) {
    fun currentLocale(): AppLocale {
        val saved = PreferenceStore(context).storage.sharedPreferences.getString("garravio.locale", null)
        if (saved != null) return AppLocale.parse(saved)
        val device = context.resources.configuration.locales[0]
        return AppLocale(device.language, device.country)
    }
}
