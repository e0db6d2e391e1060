// Part of the stand-in shop backend (see ShopBackend.kt): the category sale page list.
package backend

import com.google.gson.JsonObject
import java.time.Instant

/**
 * A category's sale pages (its own and its sub-categories'), filtered by brand and price, sorted and
 * paged, with the category's settings, parents, sub-categories, brands and running promotions; and
 * its smart tags (GraphQL). From category.json, whose categorySalePages join the shop's sale pages.
 */
class CatalogArea(private val b: ShopBackend) : BackendArea {
    init {
        b.shop["salePages"].asJsonArray.addAll(b.shop["categorySalePages"].asJsonArray)
    }

    private fun list(name: String): List<JsonObject> = b.shop[name].asJsonArray.map { it.asJsonObject }

    private fun category(id: Int): JsonObject? = list("categories").firstOrNull { it["id"].asInt == id }

    /** The category and all below it. */
    private fun tree(id: Int): Set<Int> = setOf(id) + list("categories").filter { it["parentId"].asInt == id }.flatMap { tree(it["id"].asInt) }

    private fun parents(c: JsonObject): List<JsonObject> =
        category(c["parentId"].asInt)?.let { parents(it) + it }.orEmpty()

    private fun idName(c: JsonObject) = mapOf("Id" to c["id"].asInt, "Name" to c["name"].asString)

    override fun route(method: String, path: String, q: Map<String, String>, body: String): Any? {
        if ("$method $path" != "GET /webapi/SalePage/GetCategorySalePageList") return null
        val c = category(q.getValue("categoryid").toInt())
            ?: return mapOf("ReturnCode" to "API0002", "Message" to "Category not found", "Data" to null)
        val ids = tree(c["id"].asInt)
        val entries = list("categoryPages").filter { it["categoryId"].asInt in ids }
        val brandIds = q["brandids"].orEmpty().split(',').filter { it.isNotBlank() }.toSet()
        val min = q["minprice"]?.toDoubleOrNull()
        val max = q["maxprice"]?.toDoubleOrNull()
        val pages = entries.mapNotNull { e -> b.salePage(e["salePageId"].asInt)?.let { e to it } }
            .filter { (e, p) ->
                (brandIds.isEmpty() || e["brandId"].asString in brandIds) &&
                    (min == null || p["price"].asDouble >= min) && (max == null || p["price"].asDouble <= max)
            }
        val sorted = when (q["orderby"]) {
            "Newest" -> pages.sortedByDescending { it.first["listedAt"].asString }
            "PriceAsc" -> pages.sortedBy { it.second["price"].asDouble }
            "PriceDesc" -> pages.sortedByDescending { it.second["price"].asDouble }
            else -> pages
        }
        val start = q.getValue("startindex").toInt()
        val brandsHere = entries.map { it["brandId"].asString }.toSet()
        return b.ok(mapOf(
            "CategoryName" to c["name"].asString, "Status" to c["status"].asString, "ListMode" to c["listMode"].asString,
            "CategoryStyle" to c["style"].asInt, "IsFilterShow" to c["filterShown"].asBoolean, "TotalCount" to sorted.size,
            "SalePageList" to sorted.drop(start).take(q.getValue("maxcount").toInt()).map { (_, p) ->
                mapOf("SalePageId" to p["id"].asInt, "Title" to p["title"].asString, "PicUrl" to p["picUrl"].asString,
                    "Price" to p["price"].asDouble, "SuggestPrice" to p["suggestPrice"].asDouble, "IsSoldOut" to p["isSoldOut"].asBoolean)
            },
            "ParentCategories" to parents(c).map(::idName),
            "SubCategories" to list("categories").filter { it["parentId"].asInt == c["id"].asInt }.map(::idName),
            "Brands" to list("brands").filter { it["id"].asString in brandsHere }.map { mapOf("Id" to it["id"].asString, "Name" to it["name"].asString) },
            "Promotions" to list("categoryPromotions").filter { p -> p["categoryIds"].asJsonArray.any { it.asInt == c["id"].asInt } }.map {
                mapOf("Id" to it["id"].asInt, "TypeDef" to it["typeDef"].asString, "ConditionTypeDef" to it["conditionTypeDef"].asString,
                    "StartDateTime" to Instant.parse(it["start"].asString).toEpochMilli(), "EndDateTime" to Instant.parse(it["end"].asString).toEpochMilli(),
                    "Rules" to it["rules"].asJsonArray.map { r -> r.asString })
            },
        ))
    }

    override fun graphQl(operation: String?, variables: JsonObject): Any? {
        if (operation != "Android_smartTagData") return null
        if (variables["shopId"].asInt != b.shop["shopId"].asInt) {
            return mapOf("data" to mapOf("smartTagData" to null), "errors" to listOf(mapOf("message" to "Shop ${variables["shopId"]} not found")))
        }
        val tags = b.shop["smartTags"].asJsonObject[variables["categoryId"].asString]?.asJsonArray?.map {
            mapOf("__typename" to "SmartTag", "name" to it.asJsonObject["name"].asString, "link" to it.asJsonObject["link"].asString)
        }.orEmpty()
        return mapOf("data" to mapOf("smartTagData" to mapOf("__typename" to "SmartTagData", "tags" to tags)))
    }
}
