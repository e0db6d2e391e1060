// Part of the stand-in shop backend (see ShopBackend.kt): the sale page endpoints of product cards.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * A sale page's info, live state and regular order, the member's favourites, and the GraphQL sale
 * page list and listing info, from the shop's salePages with their salePageDetails (productcard.json).
 */
class ProductCardArea(private val b: ShopBackend) : BackendArea {
    private fun details(id: Int): JsonObject? = b.shop["salePageDetails"].asJsonObject[id.toString()]?.asJsonObject

    /** A page by its id, or by its code (a hidden page's way in). */
    private fun page(idOrCode: String): JsonObject? = idOrCode.toIntOrNull()?.let { b.salePage(it) }
        ?: b.shop["salePages"].asJsonArray.map { it.asJsonObject }.firstOrNull { details(it["id"].asInt)?.get("code")?.asString == idOrCode }

    private fun status(page: JsonObject): String =
        details(page["id"].asInt)?.get("statusDef")?.asString ?: if (page["isSoldOut"].asBoolean) "SoldOut" else "Normal"

    private fun strings(d: JsonObject?, name: String): List<String> = d?.get(name)?.asJsonArray?.map { it.asString }.orEmpty()

    private fun notFound(what: String) = mapOf("ReturnCode" to "API0002", "Message" to "$what not found", "Data" to null)

    override fun route(method: String, path: String, q: Map<String, String>, body: String): Any? = when ("$method $path") {
        "GET /webapi/SalePage/GetSalePageV2Info" -> page(q.getValue("id"))?.let { b.ok(info(it)) } ?: notFound("Sale page")
        "GET /webapi/SalePage/GetSalePageRealTimeData" ->
            b.salePage(q.getValue("salepageid").toInt())?.let { mapOf("SalePageId" to it["id"].asInt, "StatusDef" to status(it)) }
        "GET /webapi/SalePage/GetRegularSalePageSetting" -> {
            val d = details(q.getValue("salepageid").toInt())
            if (d?.has("regularOrderIntervalDays") == true) {
                b.ok(mapOf("SalePageId" to q.getValue("salepageid").toInt(), "IntervalDays" to d["regularOrderIntervalDays"]))
            } else notFound("Regular order")
        }
        "GET /webapi/BackInStock/GetBackInStockList" -> b.ok(alerts().mapNotNull { a ->
            b.salePage(a["salePageId"].asInt)?.let {
                mapOf("SalePageId" to it["id"].asInt, "SaleProductSKUId" to a["skuId"].asInt, "Title" to it["title"].asString, "Price" to it["price"].asDouble)
            }
        })
        "GET /webapi/Notify/GetNotifySettings" -> b.ok(mapOf("EmailNotification" to emails()[b.signedIn()["memberCode"].asString]?.let { mapOf("Email" to it.asString) }))
        "POST /webapi/Notify/UpdateNotifyEmail" -> {
            emails().addProperty(b.signedIn()["memberCode"].asString, q.getValue("email"))
            b.ok(true)
        }
        "GET /webapi/BackInStock/GetEmailCount" -> b.member("memberCode", q["membercode"])
            ?.let { m -> b.ok(b.shop["backInStockAlerts"].asJsonObject[m["memberCode"].asString]?.asJsonArray?.size() ?: 0) } ?: b.memberNotFound()
        "POST /webapi/BackInStock/AddBackInStockAlert" -> addAlert(q.getValue("salepageid").toInt(), q.getValue("skuid").toInt())
        "POST /webapi/MemberCollection/AddFavoriteSalePage" -> favorite(q.getValue("salepageid").toInt(), true)
        "POST /webapi/MemberCollection/RemoveFavoriteSalePage" -> favorite(q.getValue("salepageid").toInt(), false)
        else -> null
    }

    /** The signed-in member's back-in-stock alerts (sale page and SKU). */
    private fun alerts(): List<JsonObject> =
        b.shop["backInStockAlerts"].asJsonObject[b.signedIn()["memberCode"].asString]?.asJsonArray?.map { it.asJsonObject }.orEmpty()

    /** The members' mail addresses for back-in-stock alerts, by member code. */
    private fun emails(): JsonObject = b.shop["notifyEmails"].asJsonObject

    /** Adds the SKU to the signed-in member's alerts (once); the page must be one of the shop's. */
    private fun addAlert(salePageId: Int, skuId: Int): Any {
        if (b.salePage(salePageId) == null) return notFound("Sale page $salePageId")
        val code = b.signedIn()["memberCode"].asString
        val all = b.shop["backInStockAlerts"].asJsonObject
        val alerts = all[code]?.asJsonArray ?: com.google.gson.JsonArray().also { all.add(code, it) }
        if (alerts.none { it.asJsonObject["salePageId"].asInt == salePageId && it.asJsonObject["skuId"].asInt == skuId }) {
            alerts.add(JsonObject().apply { addProperty("salePageId", salePageId); addProperty("skuId", skuId) })
        }
        return b.ok(true)
    }

    private fun favorite(id: Int, add: Boolean): Any {
        if (b.salePage(id) == null) return notFound("Sale page $id")
        val favorites = b.signedIn()["favorites"].asJsonArray
        val present = favorites.firstOrNull { it.asInt == id }
        if (add && present == null) favorites.add(id)
        if (!add && present != null) favorites.remove(present)
        return b.ok(true)
    }

    private fun info(page: JsonObject): Map<String, Any?> {
        val id = page["id"].asInt
        val d = details(id)
        val skus = d?.get("skus")?.asJsonArray?.map { it.asJsonObject }.orEmpty()
        return mapOf(
            "SalePageId" to id, "Title" to page["title"].asString, "Price" to page["price"].asInt,
            "StatusDef" to status(page), "SoldOutActionType" to d?.get("soldOutActionType")?.asString,
            "HasSKU" to (skus.size > 1), "IsPointsPayProduct" to false, "IsShareToBuy" to false,
            "MajorList" to strings(d, "majors"),
            "SKUPropertySetList" to skus.map {
                mapOf("SaleProductSKUId" to it["id"].asInt, "PropertyNameSet" to it["name"].asString, "SellingQty" to it["qty"].asInt)
            },
            "MainImageList" to strings(d, "pictures").map { mapOf("PicUrl" to it) },
            "ShopCategoryId" to (d?.get("categoryId")?.asInt ?: 0), "ShopCategoryText" to (d?.get("categoryText")?.asString ?: ""),
            "IsRestricted" to (d?.get("isRestricted")?.asBoolean ?: false),
        )
    }

    /** The salePage fragment's fields of a page. */
    private fun fragment(page: JsonObject): Map<String, Any?> {
        val id = page["id"].asInt
        val d = details(id)
        return mapOf(
            "__typename" to "SalePage", "id" to id, "code" to d?.get("code")?.asString, "title" to page["title"].asString,
            "picUrl" to page["picUrl"].asString, "picList" to strings(d, "pictures"), "price" to page["price"].asDouble,
            "suggestPrice" to page["suggestPrice"].asDouble, "pairsPrice" to 0.0, "pairsPoint" to 0,
            "sellingQty" to d?.get("skus")?.asJsonArray?.sumOf { it.asJsonObject["qty"].asInt },
            "soldCount" to d?.get("soldCount")?.asInt, "isSoldCountVisible" to d?.has("soldCount"),
            "isSoldOut" to page["isSoldOut"].asBoolean, "isComingSoon" to false,
            "isRestricted" to (d?.get("isRestricted")?.asBoolean ?: false),
            "sellingStartDateTime" to 0.0, "listingStartDateTime" to 0.0,
            "displayTags" to strings(d, "displayTags"), "promotions" to strings(d, "promotions"), "salePageGroupCode" to null,
            "soldOutActionType" to d?.get("soldOutActionType")?.asString,
        )
    }

    override fun graphQl(operation: String?, variables: JsonObject): Any? {
        if (operation != "Android_getSalePageListById" && operation != "Android_salePageListingAdditionalInfo") return null
        if (variables["shopId"].asInt != b.shop["shopId"].asInt) {
            return mapOf("data" to null, "errors" to listOf(mapOf("message" to "Shop ${variables["shopId"]} not found")))
        }
        return when (operation) {
            "Android_getSalePageListById" -> {
                val ids = variables["salePageIdList"]?.takeIf { it.isJsonArray }?.asJsonArray?.map(JsonElement::getAsInt).orEmpty()
                mapOf("data" to mapOf("salePageList" to ids.mapNotNull { b.salePage(it) }.map(::fragment)))
            }
            else -> {
                val page = page(variables["id"].asString)
                    ?: return mapOf("data" to mapOf("salePageListingAdditionalInfo" to null))
                val d = details(page["id"].asInt)
                mapOf("data" to mapOf("salePageListingAdditionalInfo" to mapOf(
                    "__typename" to "SalePageListingAdditionalInfo", "conditions" to strings(d, "conditions"),
                    "specChartId" to d?.get("specChartId")?.asInt,
                )))
            }
        }
    }
}
