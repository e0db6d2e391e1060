package locale

import java.util.Locale

/** The locales the app formats with. */
object LocaleUtil {
    /** The device's own locale. */
    const val defaultType = 0

    @JvmStatic
    fun getLocale(type: Int): Locale = Locale.getDefault()
}
