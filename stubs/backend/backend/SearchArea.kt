// Part of the stand-in shop backend (see ShopBackend.kt): product search, hot keywords and keyword suggestions.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Searches the shop's sale pages (salePages, with their codes in salePageDetails, and the search
 * catalogue's searchSalePages of search.json) by keyword or part number, with the search options'
 * order, price range, exclusions and paging; the hot keywords (searchHotKeywords) and the
 * keywords suggested for a text typed (the hot keywords and title words that start with it).
 */
class SearchArea(private val b: ShopBackend) : BackendArea {
    private fun pages(): List<JsonObject> =
        (b.shop["salePages"].asJsonArray + (b.shop["searchSalePages"]?.asJsonArray ?: emptyList<JsonElement>())).map { it.asJsonObject }

    private fun code(page: JsonObject): String? = page["code"]?.asString
        ?: b.shop["salePageDetails"]?.asJsonObject?.get(page["id"].asString)?.asJsonObject?.get("code")?.asString

    override fun graphQl(operation: String?, variables: JsonObject): Any? {
        if (operation !in setOf("Android_searchProductByKeyword", "Android_searchHotKeywords", "Android_searchSuggestKeywords")) return null
        if (variables["appId"].asInt != b.shop["shopId"].asInt) {
            return mapOf("data" to null, "errors" to listOf(mapOf("message" to "Shop ${variables["appId"]} not found")))
        }
        return mapOf(
            "data" to when (operation) {
                "Android_searchProductByKeyword" -> mapOf("search" to mapOf("__typename" to "Search", "productByKeyword" to search(variables)))
                "Android_searchHotKeywords" -> {
                    val most = variables["sources"]?.takeIf { !it.isJsonNull }?.asInt ?: Int.MAX_VALUE
                    mapOf("hotKeywords" to mapOf("__typename" to "HotKeywords", "keywords" to hotKeywords().take(most)))
                }
                else -> mapOf("search" to mapOf("__typename" to "Search", "suggestKeyword" to mapOf(
                    "__typename" to "SuggestKeyword",
                    "suggestKeywords" to suggest(variables["keyword"].asString).map { mapOf("__typename" to "SuggestKeywordTerm", "termText" to it) },
                )))
            },
        )
    }

    private fun hotKeywords(): List<String> = b.shop["searchHotKeywords"]?.asJsonArray?.map { it.asString }.orEmpty()

    /** Hot keywords first, then the words and titles of the sale pages, that start with [text] (case ignored), at most 10. */
    private fun suggest(text: String): List<String> {
        val typed = text.trim().lowercase()
        if (typed.isEmpty()) return emptyList()
        val titles = pages().map { it["title"].asString }
        val candidates = hotKeywords() + titles.flatMap { it.lowercase().split(' ') } + titles
        return candidates.filter { it.lowercase().startsWith(typed) }.distinctBy { it.lowercase() }.take(10)
    }

    /**
     * A keyword in double quotes matches titles holding it whole; otherwise every word must be in
     * the title. A part number matches the page's code exactly.
     */
    private fun search(v: JsonObject): Map<String, Any?> {
        val keyword = v["keyword"].asString.trim()
        val options = v["queryOptions"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        fun opt(name: String) = options[name]?.takeIf { !it.isJsonNull }
        val partNumber = v["searchType"]?.takeIf { !it.isJsonNull }?.asString == "PartNumber"
        val exact = keyword.length >= 2 && keyword.startsWith('"') && keyword.endsWith('"')
        val words = keyword.lowercase().split(' ').filter { it.isNotEmpty() }
        val except = opt("exceptSalePageIdList")?.asString?.split(',')?.mapNotNull { it.trim().toIntOrNull() }.orEmpty()
        val matching = pages().filter { page ->
            val title = page["title"].asString.lowercase()
            when {
                keyword.isEmpty() -> false
                partNumber -> code(page).equals(keyword, ignoreCase = true)
                exact -> title.contains(keyword.trim('"').lowercase())
                else -> words.all { title.contains(it) }
            } && page["id"].asInt !in except
        }
        val prices = matching.map { it["price"].asDouble }
        val low = opt("lowestPrice")?.asDouble
        val high = opt("highestPrice")?.asDouble
        val filtered = matching.filter { p -> (low == null || p["price"].asDouble >= low) && (high == null || p["price"].asDouble <= high) }
        val ordered = when (opt("orderType")?.asString) {
            "Newest" -> filtered.sortedByDescending { it["id"].asInt }
            "PriceHighToLow" -> filtered.sortedByDescending { it["price"].asDouble }
            "PriceLowToHigh" -> filtered.sortedBy { it["price"].asDouble }
            "Sales" -> filtered.sortedByDescending { it["soldCount"]?.asInt ?: 0 }
            else -> filtered
        }
        val paging = v["paging"]?.takeIf { it.isJsonObject }?.asJsonObject
        val start = paging?.get("startIndex")?.asInt ?: 0
        val count = paging?.get("count")?.asInt ?: ordered.size
        return mapOf(
            "__typename" to "ProductByKeyword",
            "keyword" to keyword,
            "totalSize" to ordered.size,
            "priceRange" to mapOf("__typename" to "PriceRange", "min" to prices.minOrNull(), "max" to prices.maxOrNull()),
            "salePageList" to ordered.drop(start).take(count).map(::fragment),
        )
    }

    /** The salePage fragment's fields of a page. */
    private fun fragment(page: JsonObject): Map<String, Any?> = mapOf(
        "__typename" to "SalePage", "id" to page["id"].asInt, "code" to code(page), "title" to page["title"].asString,
        "picUrl" to page["picUrl"].asString, "picList" to emptyList<String>(), "price" to page["price"].asDouble,
        "suggestPrice" to page["suggestPrice"].asDouble, "pairsPrice" to 0.0, "pairsPoint" to 0, "sellingQty" to null,
        "soldCount" to page["soldCount"]?.asInt, "isSoldCountVisible" to page.has("soldCount"),
        "isSoldOut" to page["isSoldOut"].asBoolean, "isComingSoon" to false, "isRestricted" to false,
        "sellingStartDateTime" to 0.0, "listingStartDateTime" to 0.0, "displayTags" to emptyList<String>(),
        "promotions" to emptyList<String>(), "salePageGroupCode" to null,
    )
}
