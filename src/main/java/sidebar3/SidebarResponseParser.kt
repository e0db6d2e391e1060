/*
 * Copies the sidebar query's sections into one JsonObject keyed by SidebarDataModel's field names,
 * so SidebarDataExtractor can read it with Gson. A null sidebar leaves the object empty.
 */
package sidebar3

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery

/** Reads the sidebar query's JSON sections into one tree, keyed by SidebarDataModel's names. */
object SidebarResponseParser : (Android_getSidebarQuery.Data) -> JsonObject {
    private val gson = Gson()

    override fun invoke(data: Android_getSidebarQuery.Data): JsonObject = JsonObject().apply {
        val sidebar = data.sidebar ?: return@apply
        add("categories", gson.toJsonTree(sidebar.categories))
        // Only the CMS info's attributes object is kept, and with no CMS info the key is null.
        add("attributes", sidebar.cmsSidebarInfo?.let { gson.toJsonTree(it).asJsonObject["attributes"] })
        add("activities", gson.toJsonTree(sidebar.activities))
        add("coupons", gson.toJsonTree(sidebar.ecoupons))
        add("promotions", gson.toJsonTree(sidebar.promotions))
        add("phpCoupons", gson.toJsonTree(sidebar.phpCoupons))
    }
}
