// Part of the stand-in shop backend (see ShopBackend.kt).
package backend

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpHandler

/** One area's endpoints in the stand-in backend: each answers what it serves and null otherwise. */
interface BackendArea {
    fun route(method: String, path: String, q: Map<String, String>, body: String): Any? = null

    fun graphQl(operation: String?, variables: JsonObject): Any? = null

    /** Paths the area serves whole (its own status codes and headers), each with its handler. */
    fun contexts(): Map<String, HttpHandler> = emptyMap()
}
