// Part of the stand-in shop backend (see ShopBackend.kt): CMS pages (the shop's home, custom and hidden pages).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Serves the CMS pages in cms.json, a part of a page's modules at a time. A product module's sale
 * pages, and the buy-again module's, are looked up in the shop's sale pages; a link starting
 * with "/" is a page of this server (the shop's web site).
 */
class CmsArea(private val b: ShopBackend) : BackendArea {
    override fun route(method: String, path: String, q: Map<String, String>, body: String): Any? = when ("$method $path") {
        "GET /webapi/Cms/GetPage" -> page(q["pagetype"], q["pageid"], q["startindex"]?.toIntOrNull() ?: 0, q["maxcount"]?.toIntOrNull() ?: 10)
        else -> null
    }

    private fun page(type: String?, id: String?, start: Int, count: Int): Any {
        val pages = b.shop["cmsPages"].asJsonObject
        val page = when (type) {
            "MainPage" -> pages["main"]?.asJsonObject
            "CustomPage" -> pages["custom"].asJsonObject[id]?.asJsonObject
            "HiddenPage" -> pages["hidden"].asJsonObject[id]?.asJsonObject
            else -> null
        } ?: return mapOf("ReturnCode" to "API0002", "Message" to "Page not found", "Data" to null)
        val modules = page["Modules"].asJsonArray
        val part = JsonArray().apply { modules.drop(start).take(count).forEach { add(filled(it.asJsonObject)) } }
        return b.ok(
            mapOf(
                "Title" to page["Title"].asString,
                "Description" to (page["Description"]?.asString ?: ""),
                "TopMessage" to page["TopMessage"]?.let { filled(it.asJsonObject) },
                "Modules" to part,
                "HasMore" to (start + count < modules.size()),
            ),
        )
    }

    /** The module as the app gets it: sale pages filled in, own links made whole. */
    private fun filled(module: JsonObject): JsonObject = module.deepCopy().apply {
        remove("SalePageIds")?.asJsonArray?.map { it.asInt }?.let { ids ->
            val salePages = b.shop["salePages"].asJsonArray.map { it.asJsonObject }.filter { it["id"].asInt in ids }
            if (this["Type"].asString == "BuyAgain") {
                add("Items", JsonArray().apply { salePages.forEach { add(saleItem(it)) } })
            } else {
                add("Products", JsonArray().apply { salePages.forEach { add(product(it)) } })
            }
        }
        links(this)
    }

    private fun product(p: JsonObject) = JsonObject().apply {
        addProperty("SalePageId", p["id"].asInt)
        addProperty("Title", p["title"].asString)
        addProperty("PicUrl", p["picUrl"].asString)
        addProperty("Price", p["price"].asString)
        addProperty("SuggestPrice", p["suggestPrice"].asString)
        addProperty("IsSoldOut", p["isSoldOut"].asBoolean)
    }

    private fun saleItem(p: JsonObject) = JsonObject().apply {
        addProperty("SalePageId", p["id"].asInt)
        addProperty("Name", p["title"].asString)
        addProperty("ImgUrl", p["picUrl"].asString)
        addProperty("Price", "NT$" + p["price"].asString)
    }

    private fun links(element: JsonObject) {
        element.entrySet().forEach { (key, value) ->
            when {
                value.isJsonObject -> links(value.asJsonObject)
                value.isJsonArray -> value.asJsonArray.filter { it.isJsonObject }.forEach { links(it.asJsonObject) }
                key in LINKS && value.isJsonPrimitive && value.asString.startsWith("/") -> element.addProperty(key, "https://${b.host}${value.asString}")
            }
        }
    }

    private companion object {
        val LINKS = setOf("NaviTargetUrl", "LinkUrl", "Link", "OrderLink")
    }
}
