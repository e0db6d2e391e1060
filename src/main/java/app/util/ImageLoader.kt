package app.util

import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * Loads pictures into views with the app's one Picasso. Requests are tagged with the screen's
 * context, so a fast-scrolling list can pause that screen's loading and resume it afterwards.
 */
class ImageLoader private constructor(@JvmField val context: Context) {

    @JvmField
    val picasso: Picasso = shared(context)

    fun resume() = picasso.resumeTag(context)

    /** An empty URL leaves the view blank. */
    fun load(imageView: ImageView, url: String?) =
        picasso.load(url?.ifEmpty { null }).tag(context).into(imageView)

    /** As [load], with [placeholderResId] shown until the picture comes; [callback] is told how it went. */
    fun load(url: String?, imageView: ImageView, placeholderResId: Int, callback: Callback) =
        picasso.load(url?.ifEmpty { null }).placeholder(placeholderResId).tag(context).into(imageView, callback)

    companion object {
        private var picasso: Picasso? = null

        @Synchronized
        private fun shared(context: Context): Picasso =
            picasso ?: Picasso.Builder(context.applicationContext).build().also { picasso = it }

        @JvmStatic
        fun from(context: Context): ImageLoader = ImageLoader(context)
    }
}
