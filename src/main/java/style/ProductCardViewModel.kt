package style

import android.content.Context
import android.content.res.ColorStateList
import android.widget.TextView
import common.ColorRes
import theme.ColorManager

/** Colours of the store screens: a pressed/normal colour list and the themed section title. */
object ProductCardViewModel {
    @JvmStatic
    fun colorStateList(pressedColor: Int, normalColor: Int): ColorStateList = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
        intArrayOf(pressedColor, normalColor),
    )

    /** The title takes the theme's main colour (the app's default colour where the theme sets none). */
    @JvmStatic
    fun styleTitle(context: Context, title: TextView, appContext: Context) {
        title.setTextColor(ColorManager.getInstance().getThemeColor(appContext.getColor(ColorRes.ui_default)))
    }
}
