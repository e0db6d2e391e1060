package theme

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorRes
import app.main.ui.AppContextHolder

/** Colours of the shop's theme ([ThemeSettings]), each with the app's own colour where the theme sets none. */
class ColorManager private constructor() {

    private fun parse(color: String?): Int? =
        color?.let { runCatching { Color.parseColor(it) }.getOrNull() }

    /** [color] when it is a colour ("#RRGGBB" …), else the colour resource [fallbackRes]. */
    fun getColor(color: String?, @ColorRes fallbackRes: Int): Int =
        parse(color) ?: AppContextHolder.context.getColor(fallbackRes)

    /** The theme's colour named [name], or without a name its main colour; [defaultColor] where it sets none. */
    @JvmOverloads
    fun getThemeColor(defaultColor: Int, name: String? = null): Int {
        val theme = ThemeSettings.getInstance()
        return parse(if (name != null) theme.color(name) else theme.mainColor) ?: defaultColor
    }

    /** Gives [view]'s shape background the theme's main colour again (the app's own where the theme sets none). */
    fun applyDefaultColor(view: View) {
        (view.background as? GradientDrawable)?.setColor(getThemeColor(AppContextHolder.context.getColor(common.ColorRes.ui_default)))
    }

    /** The theme's sub colour, or [defaultColor] where it sets none. */
    fun getSubThemeColor(defaultColor: Int): Int = parse(ThemeSettings.getInstance().subColor) ?: defaultColor

    companion object {
        private val instance = ColorManager()

        @JvmStatic
        fun getInstance(): ColorManager = instance
    }
}
