package listkit

import android.app.Activity
import android.view.View
import android.widget.TextView

/** The coupon lists' state rows: a message in place of an empty or failed list. */
class ListUiHelper(val activity: Activity) {
    fun message(text: Int): View = TextView(activity).apply {
        setText(text)
        textSize = 16f
        setPadding(32, 64, 32, 64)
    }
}
