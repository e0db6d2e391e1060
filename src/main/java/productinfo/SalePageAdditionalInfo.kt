package productinfo

import com.squareup.moshi.Json
import com.torlanix.data.bffmodel.salepage.NotKeyProperty

/**
 * A sale page's second screen: its description (HTML), specs, videos, links, and a zoomable
 * picture page.
 */
data class SalePageAdditionalInfo(
    @Json(name = "content") val content: String = "",
    @Json(name = "notKeyProperties") val notKeyProperties: List<NotKeyProperty> = emptyList(),
    @Json(name = "videoUrls") val videoUrls: List<String> = emptyList(),
    @Json(name = "links") val links: List<Link> = emptyList(),
    @Json(name = "zoomUrl") val zoomUrl: String? = null,
) {
    data class Link(@Json(name = "title") val title: String, @Json(name = "url") val url: String)
}
