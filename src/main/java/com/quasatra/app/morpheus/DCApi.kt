/*
 * Reads the Design Cloud's JSON over HTTPS through the given client. Each typed call builds its
 * URL from the host, a path and query pairs, fetches the body on the IO dispatcher and decodes it
 * with the shared Json setting. A response that is not successful throws, so callers must catch to
 * fall back.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCRouteListTypeRaw
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** The Design Cloud's server at [host]: a workspace's init config, routes, pages and components, and its processors' rows. */
class DCApi(private val host: String, private val client: OkHttpClient) {

    suspend fun initConfig(domain: String): DCReadInitConfigTypeRaw = get("designcloud/init", "domain" to domain)

    suspend fun routes(domain: String): DCRouteListTypeRaw = get("designcloud/routes", "domain" to domain)

    /** The route of [path] with its page and the page's deps. */
    suspend fun route(domain: String, path: String): DCReadRouteRelatedTypeRaw = get("designcloud/route", "domain" to domain, "path" to path)

    suspend fun component(domain: String, id: String): DCReadComponentRelatedTypeRaw = get("designcloud/component", "domain" to domain, "id" to id)

    /** The rows a processor's [url] (a path on this host) answers. */
    suspend fun rows(url: String): List<JsonObject> =
        DCConfigParserUtils.jsonConfig.decodeFromString<JsonArray>(fetch(url)).map { it.jsonObject }

    private suspend inline fun <reified T> get(path: String, vararg query: Pair<String, String>): T {
        // The host may carry a port after a colon, so "h:8443" gives host h and port 8443. A
        // missing or non-numeric port part leaves the scheme's default port.
        val url = HttpUrl.Builder().scheme("https").host(host.substringBefore(':'))
            .apply { host.substringAfter(':', "").toIntOrNull()?.let { port(it) } }
            .addPathSegments(path).apply { query.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
        // The reified type picks the serializer, so each public call's declared return type
        // decides how the body is decoded.
        return DCConfigParserUtils.jsonConfig.decodeFromString(fetch(url.toString()))
    }

    private suspend fun fetch(url: String): String = withContext(Dispatchers.IO) {
        // A url starting with "/" is taken as a path on the host, keeping any port written in it;
        // any other string is used as it stands.
        val whole = if (url.startsWith("/")) "https://$host$url" else url
        client.newCall(Request.Builder().url(whole).build()).execute().use { response ->
            check(response.isSuccessful) { "Design Cloud answered ${response.code} for $whole" }
            // The response is closed by use once the body has been read into a string.
            response.body!!.string()
        }
    }
}
