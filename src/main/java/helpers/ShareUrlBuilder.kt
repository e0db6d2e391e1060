package helpers

import link.YoutubeVideoId

/** The video id of a YouTube link (watch, short or embed link); empty for another link. */
class ShareUrlBuilder(private val url: String) {
    fun build(): String = YoutubeVideoId.of(url).orEmpty()
}
