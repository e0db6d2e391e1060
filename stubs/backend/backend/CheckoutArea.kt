// Part of the stand-in shop backend (see ShopBackend.kt): the quick checkout's order info and payment.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal

/**
 * Quick checkout orders (checkout.json "quickCheckoutOrders" by order id): paying one checks it
 * against the shop and answers the pay app's payment URL (API0009), or API7001 when a product has
 * sold out since (back to the cart), API7002 when a quantity is over the order limit, API7004 when a
 * store pick-up order has no store, API7003 for an unknown order. A paid order is marked paid. A pay
 * type that no app pays ("payTypes" with no "app") answers the web checkout's payment page instead.
 * The order info sums the order's items at the shop's prices, adds shipping (free from
 * "freeShippingOver", none for a store pick-up) and the extra fee, takes off the coupon, points and
 * promotion, and names a pay type that the app can't pay; an unknown order, or another cart
 * session's, answers "API0002".
 */
class CheckoutArea(private val b: ShopBackend) : BackendArea {
    override fun route(method: String, path: String, q: Map<String, String>, body: String): Any? = when ("$method $path") {
        "POST /webapi/QuickCheckout/RequestPayment" -> pay(JsonParser.parseString(body).asJsonObject["Param"]?.asString)
        "GET /webapi/QuickCheckout/GetOrderInfo" -> orderInfo(q["orderid"], q["sessionid"].orEmpty())
        "GET /webapi/QuickCheckout/IsPxPayPlusUpgradeRequired" -> order(q["orderid"])
            ?.let { answer("API0001", "", it["pxPayPlusUpgradeRequired"]?.asBoolean ?: false) }
            ?: answer("API0002", "Unknown order")
        else -> null
    }

    private fun answer(code: String, message: String, data: Any? = null) = mapOf("ReturnCode" to code, "Message" to message, "Data" to data)

    private fun order(orderId: String?): JsonObject? = b.shop["quickCheckoutOrders"].asJsonObject[orderId]?.asJsonObject

    private fun payType(order: JsonObject): JsonObject = b.shop["payTypes"].asJsonObject[order["payType"].asString].asJsonObject

    private fun amount(order: JsonObject, name: String): BigDecimal = order[name]?.asBigDecimal ?: BigDecimal.ZERO

    private fun orderInfo(orderId: String?, sessionId: String): Any {
        val order = order(orderId)?.takeIf { it["sessionId"] == null || it["sessionId"].asString == sessionId }
            ?: return answer("API0002", "Unknown order")
        val subtotal = order["items"].asJsonArray.map { it.asJsonObject }
            .fold(BigDecimal.ZERO) { sum, item -> sum + b.salePage(item["salePageId"].asInt)!!["price"].asBigDecimal * item["qty"].asBigDecimal }
        val shipping = when {
            order["deliveryType"].asString == "RetailStore" -> BigDecimal.ZERO
            subtotal >= b.shop["freeShippingOver"].asBigDecimal -> BigDecimal.ZERO
            else -> b.shop["shippingFee"].asBigDecimal
        }
        val promotion = order["promotion"]?.asJsonObject
        val promotionDiscount = promotion?.get("discount")?.asBigDecimal ?: BigDecimal.ZERO
        val total = subtotal + shipping + amount(order, "extraFee") - amount(order, "coupon") - amount(order, "pointDiscount") - promotionDiscount
        val payType = payType(order)
        val receiver = order["receiver"].asJsonObject
        return answer("API0001", "", mapOf(
            "ReceiverName" to receiver["name"].asString, "ReceiverPhone" to receiver["phone"].asString,
            "ReceiverAddress" to receiver["address"].asString,
            "PayInfo" to mapOf("DisplayName" to payType["name"].asString, "Type" to order["payType"].asString),
            "Memo" to (order["memo"]?.asString ?: ""), "Coupon" to amount(order, "coupon"),
            "PointDiscount" to amount(order, "pointDiscount"), "PromotionName" to (promotion?.get("name")?.asString ?: ""),
            "PromotionDiscount" to promotionDiscount, "PromotionEnabled" to (promotionDiscount.signum() > 0),
            "ExtraFee" to amount(order, "extraFee"), "Shipping" to shipping, "Total" to total,
            "UnsupportedAction" to mapOf("Hidden" to payType["appPay"].asBoolean,
                "Text" to if (payType["appPay"].asBoolean) "" else "${payType["name"].asString} can't be paid in the app."),
            "Contract" to order["contract"],
            "OrderNote" to (b.shop["quickCheckoutNote"]?.asString ?: ""),
        ))
    }

    private fun pay(orderId: String?): Any {
        val order = order(orderId)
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
                val url = if (payType(order)["appPay"].asBoolean) "${order["payType"].asString.lowercase()}://pay?order=$orderId"
                else "https://${b.host}/V2/QuickCheckout/Pay?order=$orderId"
                answer("API0009", "", mapOf("AppPaymentUrl" to url))
            }
        }
    }
}
