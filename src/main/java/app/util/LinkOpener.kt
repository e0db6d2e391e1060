package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object LinkOpener {

    /** Opens the link in the app that handles it (the browser for web pages). */
    fun open(context: Context?, url: String) =
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
