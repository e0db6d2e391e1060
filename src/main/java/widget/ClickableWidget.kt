/*
 * Holds an optional tap callback that the static handleClick runs on a given widget; with none
 * set, nothing happens.
 */
package widget

import android.content.Context
import android.widget.FrameLayout

/** A widget whose tap runs [onClick]. */
class ClickableWidget(context: Context) : FrameLayout(context) {
    var onClick: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun handleClick(widget: ClickableWidget) {
            widget.onClick?.invoke()
        }
    }
}
