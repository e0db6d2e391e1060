package app.view

import android.view.View

/** Holds the [view] whose size an image waits for. */
interface ViewHolder<T : View> {
    val view: T
}
