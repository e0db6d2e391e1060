package link

/** The watch page of a YouTube video's link (an embed or short link too); null for another link. */
class ShareUrlBuilder(private val url: String?) {
    fun build(): String? = YoutubeVideoId.of(url)?.let { "https://www.youtube.com/watch?v=$it" }
}
