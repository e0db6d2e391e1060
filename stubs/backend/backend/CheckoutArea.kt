// Part of the stand-in shop backend (see ShopBackend.kt): the quick checkout's payment.
package backend

import com.google.gson.JsonParser

/**
 * Quick checkout orders (checkout.json "quickCheckoutOrders" by order id): paying one checks it
 * against the shop and answers the pay app's payment URL (API0009), or API7001 when a product has
 * sold out since (back to the cart), API7002 when a quantity is over the order limit, API7004 when a
 * store pick-up order has no store, API7003 for an unknown order. A paid order is marked paid.
 */
class CheckoutArea(private val b: ShopBackend) : BackendArea {
    override fun route(method: String, path: String, q: Map<String, String>, body: String): Any? = when ("$method $path") {
        "POST /webapi/QuickCheckout/RequestPayment" -> pay(JsonParser.parseString(body).asJsonObject["Param"]?.asString)
        else -> null
    }

    private fun answer(code: String, message: String, data: Any? = null) = mapOf("ReturnCode" to code, "Message" to message, "Data" to data)

    private fun pay(orderId: String?): Any {
        val order = b.shop["quickCheckoutOrders"].asJsonObject[orderId]?.asJsonObject
            ?: return answer("API7003", "This order can no longer be paid.")
        val items = order["items"].asJsonArray.map { it.asJsonObject }
        val limit = b.shop["quickCheckoutQtyLimit"].asInt
        return when {
            items.any { b.salePage(it["salePageId"].asInt)?.get("isSoldOut")?.asBoolean != false } ->
                answer("API7001", "Some products sold out. Please check your cart.")
            items.any { it["qty"].asInt > limit } -> answer("API7002", "At most $limit of a product per order.")
            order["deliveryType"].asString == "RetailStore" && order["storeId"].isJsonNull ->
                answer("API7004", "Please choose a store to pick up at.")
            else -> {
                order.addProperty("paid", true)
                answer("API0009", "", mapOf("AppPaymentUrl" to "${order["payType"].asString.lowercase()}://pay?order=$orderId"))
            }
        }
    }
}
