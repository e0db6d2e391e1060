package codec

import android.net.Uri

/** Puts an id into a form a route link carries unchanged. */
object IdEncoder {
    @JvmStatic
    fun encode(id: String): String = Uri.encode(id)
}
