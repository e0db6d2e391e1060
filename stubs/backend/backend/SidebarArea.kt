// Part of the stand-in shop backend (see ShopBackend.kt): the sidebar's GraphQL queries, its custom pages, referee setting and short links.
package backend

import com.google.gson.JsonObject

/** Serves the sidebar in sidebar.json: its sections, the brands recommended per category, its custom pages, the referee setting and referees, and short links, and its videos. */
class SidebarArea(private val b: ShopBackend) : BackendArea {
    private val shortLinks = mutableListOf<String>()

    override fun route(method: String, path: String, q: Map<String, String>, body: String): Any? = when ("$method $path") {
        // One short link per long link: the same link gets the same code.
        "GET /webapi/ShortLink/Create" -> q["url"]?.takeIf { it.isNotBlank() }?.let { url ->
            if (url !in shortLinks) shortLinks += url
            b.ok("https://${b.host}/s/${shortLinks.indexOf(url) + 1}")
        } ?: mapOf("ReturnCode" to "API0002", "Message" to "No link to shorten", "Data" to null)
        "GET /webapi/Referee/GetLocationRefereeSetting" -> b.ok(b.shop["refereeSetting"])
        // The referee the device (its guid) was referred by; none for a guid no one referred.
        "GET /webapi/Referee/GetIsHasReferee" -> b.ok(b.shop["referees"].asJsonObject[q["refereecode"]]
            ?: mapOf("IsHasRefereeMan" to false, "IsRefereeManBindFromGuid" to false))
        // The shop's own page of a screen; API0002 for a page it hasn't laid out.
        "GET /cdn/CustomUI/GetCustomUIPage" -> b.shop["customUIPages"].asJsonObject["${q["screentype"]}/${q["pagetype"]}"]
            ?.let { b.ok(it) } ?: mapOf("ReturnCode" to "API0002", "Message" to "No such page", "Data" to null)
        // The shop's videos, a page of pageSize from pageIndex (counted from 0).
        "GET /webapi/Video/GetVideoList" -> {
            val all = b.shop["videos"].asJsonArray.map { it.asJsonObject }
            val size = q.getValue("pagesize").toInt()
            b.ok(mapOf("TotalCount" to all.size, "List" to all.drop(q.getValue("pageindex").toInt() * size).take(size).map {
                mapOf("Id" to it["id"].asInt, "Title" to it["title"].asString, "VideoUrl" to it["url"].asString)
            }))
        }
        else -> null
    }

    override fun graphQl(operation: String?, variables: JsonObject): Any? = when (operation) {
        // Only the sections whose has* flag is set; none for another shop.
        "Android_getSidebar" -> if (variables["shopId"].asInt != b.shop["shopId"].asInt) {
            mapOf("data" to mapOf("sidebar" to null), "errors" to listOf(mapOf("message" to "Shop ${variables["shopId"]} not found")))
        } else {
            val sidebar = b.shop["sidebar"].asJsonObject
            mapOf("data" to mapOf("sidebar" to listOf(
                "categories" to "hasCategory", "cmsSidebarInfo" to "hasCustomSidebar", "activities" to "hasActivity",
                "ecoupons" to "hasEcoupon", "promotions" to "hasPromotion", "phpCoupons" to "hasPhpCoupon",
            ).associate { (section, flag) -> section to sidebar[section].takeIf { variables[flag]?.asBoolean == true } }))
        }
        "Android_getCategoryRecommendBrand" -> mapOf("data" to mapOf("categoryRecommendBrand" to
            b.shop["categoryRecommendBrands"].asJsonObject[variables["shopCategoryId"]?.asString]
                ?.let { mapOf("layoutTemplate" to it) }))
        else -> null
    }
}
