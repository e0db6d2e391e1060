// Part of the stand-in shop backend (see ShopBackend.kt): the Design Cloud's page descriptions.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Serves the Design Cloud workspaces in designcloud.json by domain: the init config (the workspace,
 * its theme and its data processors), the route list, a route with its page and the page's own
 * components as deps (shared components are fetched one by one), and a processor's rows, the
 * shop's sale pages it names. "{web}" in a description is this server's address.
 */
class DesignCloudArea(private val b: ShopBackend) : BackendArea {
    override fun route(method: String, path: String, q: Map<String, String>, body: String): Any? {
        if (method != "GET" || !path.startsWith("/designcloud/")) return null
        val ws = b.shop["designCloud"].asJsonObject[q["domain"]]?.asJsonObject ?: return null
        val answer: JsonElement = when (path) {
            "/designcloud/init" -> JsonObject().apply {
                addProperty("schema", "init")
                add("workspace", ws["workspace"])
                add("theme", ws["theme"])
                add("deps", JsonObject().apply {
                    ws["processors"].asJsonObject.keySet().forEach { id -> add(id, processor(q.getValue("domain"), id)) }
                })
                add("tags", ws["tags"])
            }
            "/designcloud/routes" -> JsonObject().apply {
                addProperty("domain", q["domain"])
                add("routes", ws["routes"])
            }
            "/designcloud/route" -> {
                val route = ws["routes"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["path"].asString == q["path"] } ?: return null
                val page = ws["pages"].asJsonObject[route["pageId"].asString].asJsonObject
                JsonObject().apply {
                    addProperty("schema", "route")
                    add("route", route)
                    add("page", page)
                    add("deps", JsonObject().apply {
                        page["components"].asJsonObject.entrySet().map { it.value.asJsonObject["ref"].asString }.distinct().forEach { ref ->
                            ws["components"].asJsonObject[ref]?.asJsonObject?.deepCopy()?.let { it.addProperty("type", "component"); add(ref, it) }
                        }
                    })
                }
            }
            "/designcloud/component" -> {
                val component = ws["sharedComponents"].asJsonObject[q["id"]] ?: ws["components"].asJsonObject[q["id"]] ?: return null
                JsonObject().apply {
                    addProperty("schema", "component")
                    add("component", component)
                }
            }
            "/designcloud/processor" -> {
                val ids = ws["processors"].asJsonObject[q["id"]]?.asJsonObject?.get("salePageIds")?.asJsonArray ?: return null
                JsonArray().apply {
                    ids.mapNotNull { b.salePage(it.asInt) }.forEach { p ->
                        add(JsonObject().apply {
                            addProperty("title", p["title"].asString)
                            addProperty("price", "NT$${p["price"].asString}")
                            addProperty("link", "https://${b.host}/SalePage/Index/${p["id"].asInt}")
                        })
                    }
                }
            }
            else -> return null
        }
        return JsonParser.parseString(answer.toString().replace("{web}", "https://${b.host}"))
    }

    private fun processor(domain: String, id: String) = JsonObject().apply {
        addProperty("id", id)
        addProperty("url", "/designcloud/processor?domain=$domain&id=$id")
    }
}
