package core

import android.app.Activity

/** Screen-wide refreshes. */
object ActivityHelper {
    /** Has [activity] redraw its options menu (the cart and member badges). */
    @JvmStatic
    fun refresh(activity: Activity?) {
        activity?.invalidateOptionsMenu()
    }
}
