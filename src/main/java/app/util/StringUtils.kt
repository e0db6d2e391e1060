package app.util

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

object StringUtils {

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /**
     * Picture URLs come from the shop's API without a scheme ("//img.host/x.jpg"); they are loaded
     * over https. A URL that has a scheme is kept as it is.
     */
    @JvmStatic
    fun formatPicUrl(url: String): String = if (url.startsWith("//")) "https:$url" else url

    /** A module's picture ratio "width:height" (such as "3:4") as a card edge; a missing or bad ratio is square. */
    @JvmStatic
    fun toProductCardEdge(ratio: String?): CmsProductCardEdge {
        val parts = ratio?.split(':')?.mapNotNull { it.trim().toDoubleOrNull() }
        return if (parts != null && parts.size == 2 && parts[0] > 0) CmsProductCardEdge(parts[1] / parts[0]) else CmsProductCardEdge(1.0)
    }
}
