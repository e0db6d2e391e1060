package cms

/** Told when the member asks to share the page on screen. */
interface CmsViewListener {
    fun onShare()
}
