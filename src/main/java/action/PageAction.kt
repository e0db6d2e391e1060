package action

import androidx.fragment.app.FragmentActivity

/** Something a presenter asks its screen's activity to do. */
fun interface PageAction {
    fun run(activity: FragmentActivity?)
}
