package locale

import android.content.Context

/** The language the app asks the APIs for: the app's current locale as a language tag. */
class LanguageProvider(private val context: Context) {
    fun language(): String = context.resources.configuration.locales[0].toLanguageTag()
}
