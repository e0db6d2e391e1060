package app.shortlink

import com.torlanix.link.LinkCreator
import com.torlanix.link.LinkRequest
import java.net.URLEncoder

/** A page's link to shorten, tagged with the campaign it is shared in. */
data class ShortLinkRequest(val url: String, val utm: UtmParams)

/** The utm_source, utm_medium and utm_campaign of a shared link. */
data class UtmParams(val source: String, val medium: String, val campaign: String)

/** The shop's short link for [request]'s link with its utm parameters; a failed call throws. */
suspend fun createShortLink(request: ShortLinkRequest): String {
    fun enc(value: String) = URLEncoder.encode(value, "UTF-8")
    val separator = if (request.url.contains('?')) "&" else "?"
    val utm = request.utm
    return LinkCreator.createLink(
        LinkRequest("${request.url}${separator}utm_source=${enc(utm.source)}&utm_medium=${enc(utm.medium)}&utm_campaign=${enc(utm.campaign)}")
    )
}
