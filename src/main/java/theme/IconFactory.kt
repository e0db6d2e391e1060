/*
 * Loads drawable resources and tints them.
 */
package theme

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The app's icons in a colour. */
object IconFactory {
    /**
     * mutate gives this drawable its own state, so the tint does not reach other uses of the
     * resource.
     */
    fun createIcon(context: Context, iconResId: Int, tintColor: Int): Drawable =
        ContextCompat.getDrawable(context, iconResId)!!.mutate().apply { setTint(tintColor) }
}
