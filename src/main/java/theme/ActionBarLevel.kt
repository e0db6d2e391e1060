package theme

import android.content.res.Resources
import android.view.View

/** How far a screen's bar stands above its content: its elevation, or none given to keep the current one. */
enum class ActionBarLevel(private val elevationDp: Float?) {
    LevelZero(0f),
    LevelOne(4f),
    DontChange(null);

    /** The elevation in pixels, or null to leave it as it is. */
    fun elevationPx(resources: Resources): Float? = elevationDp?.let { it * resources.displayMetrics.density }

    companion object {
        @JvmStatic
        fun elevate(view: View, level: ActionBarLevel) {
            level.elevationPx(view.resources)?.let { view.elevation = it }
        }
    }
}
