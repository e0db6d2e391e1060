// Part of the stand-in shop backend (see ShopBackend.kt): the shop home's O2O brand and the brands' own member points.
package backend

/** Serves the brands in brand.json: a shop's O2O brand, and the signed-in member's points at a brand (its outer point URL). */
class BrandArea(private val b: ShopBackend) : BackendArea {
    override fun route(method: String, path: String, q: Map<String, String>, body: String): Any? = when ("$method $path") {
        // The outer point URL is handed out whole, on this server.
        "GET /webapi/O2O/GetCustomizeBrand" -> b.shop["customizeBrands"].asJsonObject[q["shopid"]]?.asJsonObject?.deepCopy()
            ?.also { brand -> brand["OuterUserPoint"]?.asJsonObject?.let { it.addProperty("Url", "https://${b.host}${it["Url"].asString}") } }
            ?.let { b.ok(it) } ?: mapOf("ReturnCode" to "API0002", "Message" to "No brand for this shop", "Data" to null)
        "GET /o2o/OuterPoint" -> b.shop["outerPoints"].asJsonObject[q["brand"]]?.asJsonObject
            ?.let { b.ok(mapOf("Point" to (it[b.signedIn()["memberCode"].asString]?.asLong ?: 0L))) }
            ?: mapOf("ReturnCode" to "API0002", "Message" to "No such brand", "Data" to null)
        else -> null
    }
}
