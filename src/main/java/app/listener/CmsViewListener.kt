package app.listener

/** What a CMS page's own menu asks of its screen: sharing the page. */
interface CmsViewListener {
    fun share()
}
