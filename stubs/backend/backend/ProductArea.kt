// Part of the stand-in shop backend (see ShopBackend.kt): the product page's endpoints.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * A product page's detail, staff board works and smart tag, the member's back-in-stock SKUs, CMS sale pages by
 * code, and the FTS service's recommendation settings, item-to-item and word-to-item recommendations, size charts and staff board
 * coordinates, from product.json beside the shop's sale pages (productcard.json's details).
 */
class ProductArea(private val b: ShopBackend) : BackendArea {
    private fun pages(): List<JsonObject> = b.shop["salePages"].asJsonArray.map { it.asJsonObject }
    private fun details(id: Int): JsonObject? = b.shop["salePageDetails"].asJsonObject[id.toString()]?.asJsonObject
    private fun productPage(id: Int): JsonObject? = b.shop["productPages"].asJsonObject[id.toString()]?.asJsonObject
    private fun works(): List<JsonObject> = b.shop["staffBoardWorks"].asJsonArray.map { it.asJsonObject }
    private fun restricted(id: Int) = details(id)?.get("isRestricted")?.asBoolean ?: false
    private fun notFound(what: String) = mapOf("ReturnCode" to "API0002", "Message" to "$what not found", "Data" to null)
    private fun ints(o: JsonObject?, name: String) = o?.get(name)?.asJsonArray?.map { it.asInt }.orEmpty()

    /** A page by its id or its code. */
    private fun byCode(code: String): JsonObject? =
        pages().firstOrNull { it["id"].asString == code || details(it["id"].asInt)?.get("code")?.asString == code }

    private fun short(page: JsonObject) = mapOf(
        "salePageId" to page["id"].asInt, "title" to page["title"].asString, "price" to page["price"].asInt,
        "picUrl" to page["picUrl"].asString, "isSoldOut" to page["isSoldOut"].asBoolean,
    )

    override fun route(method: String, path: String, q: Map<String, String>, body: String): Any? {
        if (path.startsWith("/fts/")) return fts(method, path, q, body)
        return when ("$method $path") {
            "GET /webapi/SalePage/GetSalePageDetail" -> detail(q.getValue("salepageid").toInt())
            "GET /webapi/SalePage/GetRelatedWorksAndSmartTag" ->
                relatedWorks(q.getValue("salepageid").toInt(), q["isrestrictedshown"].toBoolean(), q["isshowshareprofit"].toBoolean())
            "GET /webapi/BackInStock/GetBackInStockSkuList" -> {
                val page = byCode(q.getValue("salepagecode")) ?: return notFound("Sale page")
                val skuId = q["skuid"].orEmpty()
                val alerts = b.shop["backInStockAlerts"].asJsonObject[b.signedIn()["memberCode"].asString]?.asJsonArray
                    ?.map { it.asJsonObject }.orEmpty()
                    .filter { it["salePageId"].asInt == page["id"].asInt && (skuId.isEmpty() || it["skuId"].asString == skuId) }
                b.ok(alerts.map { mapOf("id" to it["skuId"].asString) })
            }
            "GET /cdn/SalePage/GetCmsSalePage" -> byCode(q.getValue("code"))?.let { b.ok(listOf(cmsSalePage(it, q["isv2"].toBoolean()))) }
                ?: b.ok(emptyList<Any>())
            else -> null
        }
    }

    private fun detail(id: Int): Any {
        b.salePage(id) ?: return notFound("Sale page $id")
        val p = productPage(id) ?: JsonObject()
        val reviews = ints(p, "reviews")
        // The hot sales: the shop's other pages on sale, the most sold first.
        val hot = pages().filter { it["id"].asInt != id && !it["isSoldOut"].asBoolean }
            .sortedByDescending { details(it["id"].asInt)?.get("soldCount")?.asInt ?: 0 }.take(5)
        return b.ok(mapOf(
            "layoutTemplateTitles" to p["layoutTemplateTitles"],
            "hotList" to mapOf("title" to "Hot sales", "salePages" to hot.map(::short)),
            "reviewPreview" to mapOf("count" to reviews.size, "averageScore" to if (reviews.isEmpty()) 0.0 else reviews.average()),
            "additionalInfo" to mapOf(
                "content" to (p["content"]?.asString ?: ""), "notKeyProperties" to p["notKeyProperties"],
                "videoUrls" to p["videoUrls"], "links" to p["links"], "zoomUrl" to p["zoomUrl"],
            ).present(),
            "stockQty" to details(id)?.get("skus")?.asJsonArray?.sumOf { it.asJsonObject["qty"].asInt },
            "relatedCategoryInfo" to mapOf("category" to p["category"], "relatedCategories" to p["relatedCategories"]).present(),
            "relatedBrands" to p["brands"],
            "addOns" to ints(p, "addOns").mapNotNull { b.salePage(it) }.map {
                mapOf("salePageId" to it["id"].asInt, "title" to it["title"].asString, "picUrl" to it["picUrl"].asString,
                    "price" to it["price"].asInt, "suggestPrice" to it["suggestPrice"].asInt, "isSoldOut" to it["isSoldOut"].asBoolean)
            },
        ).present())
    }

    /** What the page's data leaves out is left out of the answer (the app has its defaults), not sent as null. */
    private fun Map<String, Any?>.present() = filterValues { it != null }

    /** The works showing the page; its smart tag with the other pages of that tag (restricted ones only if shown). */
    private fun relatedWorks(id: Int, isRestrictedShown: Boolean, isShowShareProfit: Boolean): Any {
        b.salePage(id) ?: return notFound("Sale page $id")
        val related = works().filter { id in ints(it, "salePageIds") }.map { work(it, isShowShareProfit) }
        val tag = productPage(id)?.get("smartTag")?.asString
        val tagged = pages().filter { p ->
            p["id"].asInt != id && productPage(p["id"].asInt)?.get("smartTag")?.asString == tag && (isRestrictedShown || !restricted(p["id"].asInt))
        }
        return b.ok(mapOf(
            "staffBoardRelatedWorks" to related,
            "smartTagInfo" to tag?.let { mapOf("tagName" to it, "salePages" to tagged.map(::short)) },
        ))
    }

    private fun work(w: JsonObject, isShowShareProfit: Boolean) = mapOf(
        "id" to w["id"].asString, "picUrl" to w["picUrl"].asString,
        "title" to if (isShowShareProfit) "${w["title"].asString} (${w["shareProfit"].asInt}% to staff)" else w["title"].asString,
    )

    private fun cmsSalePage(page: JsonObject, isV2: Boolean): Map<String, Any?> {
        val id = page["id"].asInt
        val d = details(id)
        return mapOf(
            "SalePageId" to id, "SalePageCode" to d?.get("code")?.asString, "Title" to page["title"].asString,
            "PicUrl" to page["picUrl"].asString, "PicList" to if (isV2) d?.get("pictures") else null,
            "IsSoldOut" to page["isSoldOut"].asBoolean, "Price" to page["price"].asInt, "SuggestPrice" to page["suggestPrice"].asInt,
            "StatusDef" to (d?.get("statusDef")?.asString ?: "Normal"), "SoldOutActionType" to d?.get("soldOutActionType")?.asString,
            "SellingQty" to d?.get("skus")?.asJsonArray?.sumOf { it.asJsonObject["qty"].asInt },
            "IsRestricted" to restricted(id),
        )
    }

    private fun fts(method: String, path: String, q: Map<String, String>, body: String): Any? {
        val json by lazy { JsonParser.parseString(body).asJsonObject }
        return when {
            method == "GET" && path == "/fts/recommendation/config" -> {
                if (q["shopid"] != b.shop["shopId"].asString) return notFound("Shop ${q["shopid"]}")
                b.shop["recommendationConfigs"].asJsonObject[q["configname"]]?.let { b.ok(it) } ?: notFound("Config ${q["configname"]}")
            }
            method == "POST" && path == "/fts/jooii/i2i" -> {
                if (q["shopid"] != b.shop["shopId"].asString) return notFound("Shop ${q["shopid"]}")
                val model = b.shop["jooiiI2i"].asJsonObject[q["recommendkey"]]?.asJsonObject ?: return notFound("Model ${q["recommendkey"]}")
                // The neighbours of every item asked, each once, without the items themselves.
                val items = json["items"].asJsonArray.map { it.asString }
                b.ok(items.flatMap { model[it]?.asJsonArray?.map { c -> c.asString }.orEmpty() }.distinct().filter { it !in items })
            }
            method == "POST" && path == "/fts/jooii/w2i" -> {
                if (q["shopid"] != b.shop["shopId"].asString) return notFound("Shop ${q["shopid"]}")
                val model = b.shop["jooiiW2i"].asJsonObject[q["recommendkey"]]?.asJsonObject ?: return notFound("Model ${q["recommendkey"]}")
                // The items of every word of the model that the keyword holds, each once.
                val keyword = json["keyword"].asString.lowercase()
                b.ok(model.entrySet().filter { keyword.contains(it.key) }.flatMap { it.value.asJsonArray.map { c -> c.asString } }.distinct())
            }
            method == "GET" && path == "/fts/specchart" -> b.shop["specCharts"].asJsonObject[q["productid"]]?.let { b.ok(it) } ?: notFound("Spec chart")
            method == "POST" && path == "/fts/staffboard/coordinate" -> {
                val query = json["query"].asJsonObject
                val page = byCode(query["vendorSalePageId"].asString) ?: return notFound("Sale page")
                val sku = query["skuId"].asInt
                b.ok(works().filter { page["id"].asInt in ints(it, "salePageIds") && sku in ints(it, "skuIds") }.map { work(it, false) })
            }
            // The staff boards of the brands named (every brand when none), from start, count of them.
            method == "GET" && path == "/fts/staffboard/list" -> {
                val brands = q["brand"]?.split(",")?.filter { it.isNotEmpty() }.orEmpty()
                val start = q["start"]?.toIntOrNull() ?: 0
                val count = q["count"]?.toIntOrNull() ?: 20
                b.ok(works().filter { brands.isEmpty() || it["brand"]?.asString in brands }.drop(start).take(count).map { work(it, false) })
            }
            else -> null
        }
    }
}
