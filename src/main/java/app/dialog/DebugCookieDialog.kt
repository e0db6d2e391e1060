package app.dialog

import android.content.Context
import android.view.LayoutInflater

/** The debug screen's cookie viewer: the context and inflater its click listener builds the cookie alert with. */
class DebugCookieDialog(val context: Context) {
    val inflater: LayoutInflater = LayoutInflater.from(context)
}
