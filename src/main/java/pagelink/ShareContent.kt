package pagelink

import android.content.Context

/** What the app shares. */
class ShareContent {
    /** The app's own link: the shop's home page. */
    class Builder(private val context: Context) {
        fun createLink(): String = DetailUrlBuilder().getUrl(PageType.Home, "")

        var title: String = ""
        var description: String = ""
        var id: Long = 0

        /** The shared text: the title, then the description. */
        fun createDescription(): String = listOf(title, description).filter { it.isNotEmpty() }.joinToString("\n")
    }

    /** A page shared under its [title]: its [url] is the link shortened for sharing. */
    class Data {
        var title: String? = null
        var url: String? = null

        fun createLink(): String = url.orEmpty()
    }

    /** A brand's sale page list, shared under its [name]. */
    class Brand(private val id: String, private val name: String) {
        fun build(): String = DetailUrlBuilder().getUrl(PageType.BrandSalePageList, id)
    }
}
