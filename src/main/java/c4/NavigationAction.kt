package c4

import android.content.Context

/** A link resolved to one of the app's screens: [action] opens it. */
fun interface NavigationAction {
    fun action(context: Context)
}
