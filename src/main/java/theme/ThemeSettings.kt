package theme

import com.torlanix.base.config.AppConfig

/**
 * The shop's theme: its main colour (bars, buttons, accents), its sub colour (text and icons on
 * the bars) and the colours it sets by name ([ColorType]), from the settings `shop.themeMainColor`,
 * `shop.themeSubColor` and `shop.themeColors` ("name=#RRGGBB,…"). Unset means the app's own colours.
 */
class ThemeSettings private constructor() {
    val mainColor: String? = AppConfig.list("themeMainColor").firstOrNull()
    val subColor: String? = AppConfig.list("themeSubColor").firstOrNull()
    private val colors: Map<String, String> = AppConfig.list("themeColors")
        .map { it.split('=', limit = 2) }.filter { it.size == 2 }.associate { it[0].trim() to it[1].trim() }

    /** The colour the theme sets for [name], or null. */
    fun color(name: String): String? = colors[name]

    companion object {
        /** The theme as the settings give it now. */
        @JvmStatic
        fun getInstance(): ThemeSettings = ThemeSettings()
    }
}
