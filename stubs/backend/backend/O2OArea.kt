// Part of the stand-in shop backend (see ShopBackend.kt): the O2O store detail.
package backend

/**
 * A store's detail: the store of shop.json "stores" with its details in o2o.json "storeDetails"
 * (by store id). An unknown store answers "API0002" without data.
 */
class O2OArea(private val b: ShopBackend) : BackendArea {
    override fun route(method: String, path: String, q: Map<String, String>, body: String): Any? = when ("$method $path") {
        "GET /webapi/LocationV2/GetLocationDetail" -> {
            val id = q["locationid"]?.toIntOrNull()
            val store = b.shop["stores"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["storeId"].asInt == id }
            val detail = b.shop["storeDetails"].asJsonObject[id.toString()]?.asJsonObject
            if (store == null || detail == null) {
                mapOf("ReturnCode" to "API0002", "Message" to "No such store", "Data" to null)
            } else {
                b.ok(detail.deepCopy().apply {
                    addProperty("Id", id)
                    addProperty("Name", store["storeName"].asString)
                })
            }
        }
        else -> null
    }
}
