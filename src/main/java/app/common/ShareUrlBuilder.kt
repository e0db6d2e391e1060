package app.common

import link.YoutubeVideoId

/** The thumbnail picture of a YouTube video's link; null for another link. */
class ShareUrlBuilder(private val url: String?) {
    fun build(): String? = YoutubeVideoId.of(url)?.let { "https://img.youtube.com/vi/$it/hqdefault.jpg" }
}
