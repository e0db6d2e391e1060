package fonts

import android.content.Context
import android.graphics.Typeface

/** The typeface of the app's icon glyphs (icon_… strings); the system's default where no icon font is bundled. */
object TypefaceUtils {
    @JvmStatic
    fun getIconTypeface(context: Context): Typeface = Typeface.DEFAULT
}
