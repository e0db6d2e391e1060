package pagelink

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Shares a text through the system's share sheet, or straight to the app of a channel (a package name). */
class ShareBuilder private constructor(private val text: String?, private val channel: String?) {

    fun start(context: Context) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        if (channel != null) send.setPackage(channel)
        context.startActivity(if (channel != null) send else Intent.createChooser(send, null))
    }

    fun share(activity: Activity?) {
        activity?.let { start(it) }
    }

    class Builder {
        var channelData: String? = null
        var shareData: String? = null
        var title: String? = null
        var link: String? = null

        /** Shares [shareData], or else the [title] and [link] on lines of their own. */
        fun build() = ShareBuilder(shareData ?: listOfNotNull(title, link).joinToString("\n"), channelData)
    }

    /** A page shared by its short [link] when there is one, else by its [url]. */
    class Params {
        var url: String? = null
        var link: String? = null

        fun build() = ShareBuilder(link ?: url, null)
    }
}
