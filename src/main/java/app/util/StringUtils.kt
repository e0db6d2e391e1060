package app.util

object StringUtils {

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /**
     * Picture URLs come from the shop's API without a scheme ("//img.host/x.jpg"); they are loaded
     * over https. A URL that has a scheme is kept as it is.
     */
    @JvmStatic
    fun formatPicUrl(url: String): String = if (url.startsWith("//")) "https:$url" else url
}
