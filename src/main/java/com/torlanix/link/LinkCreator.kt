/*
 * Shortens a URL by calling the host's `ShortLink/Create` endpoint with the shop id, and returns
 * the short link from the JSON `Data` field.
 */
package com.torlanix.link

import app.api.ApiServiceLocator
import com.google.gson.JsonParser
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** Shortens links through the web API's short-link service. */
object LinkCreator {
    /** The short link; a failed call throws. */
    suspend fun createLink(request: LinkRequest): String = withContext(Dispatchers.IO) {
        // `addQueryParameter` percent-encodes the long URL, so its own `?` and `&` stay inside the
        // `url` parameter.
        val url = "https://${AppConfig.getHostName()}/webapi/ShortLink/Create".toHttpUrl().newBuilder()
            .addQueryParameter("shopId", AppConfig.getShopId().toString()).addQueryParameter("url", request.url).build()
        // `execute()` blocks, which is why the call runs on `Dispatchers.IO`. `use` closes the
        // response even when parsing throws.
        ApiServiceLocator.getOkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = JsonParser.parseString(response.body!!.string()).asJsonObject
            // Any return code other than "API0001" throws an `IllegalStateException` carrying the
            // server's `Message`.
            check(body["ReturnCode"].asString == "API0001") { body["Message"].asString }
            body["Data"].asString
        }
    }
}
