// Part of the stand-in shop backend (see ShopBackend.kt): the store-pickup delivery status.
package backend

/**
 * A member's store-pickup delivery status: telrinex.json "deliveryStatuses" by member code, with
 * its active orders counted from "orders". An unknown member answers "API0002"; a member without
 * orders answers a status with no active order.
 */
class TelriNexArea(private val b: ShopBackend) : BackendArea {
    override fun route(method: String, path: String, q: Map<String, String>, body: String): Any? = when ("$method $path") {
        "GET /webapi/TelriNex/GetDeliveryStatus" -> {
            val code = q["membercode"]
            if (b.member("memberCode", code) == null) {
                b.memberNotFound()
            } else {
                val orders = b.shop["deliveryStatuses"].asJsonObject[code]?.asJsonArray?.map { it.asJsonObject }.orEmpty()
                    .filter { it["Status"].asString != "PickedUp" }
                val latest = orders.firstOrNull()?.deepCopy()
                b.ok((latest ?: com.google.gson.JsonObject()).apply { addProperty("ActiveOrdersCount", orders.size) })
            }
        }
        else -> null
    }
}
