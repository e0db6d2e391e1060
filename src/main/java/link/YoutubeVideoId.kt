package link

/** The video id of a YouTube link: watch?v=ID, youtu.be/ID or embed/ID. */
object YoutubeVideoId {
    private val pattern = Regex("""(?:youtube\.com/(?:watch\?(?:.*&)?v=|embed/)|youtu\.be/)([A-Za-z0-9_-]{6,})""")

    fun of(url: String?): String? = url?.let { pattern.find(it)?.groupValues?.get(1) }
}
