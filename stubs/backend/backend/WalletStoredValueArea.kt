// Part of the stand-in shop backend (see ShopBackend.kt): topping up the wallet's stored values.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant

/**
 * Stored-value top-ups (stubs/backend/walletstoredvalue.json, the limits in wallet.json's storedValuesSetting):
 * the recommended deposit channel, creating a top-up of one of the user's stored values paid with one of their
 * credit cards under a passcode grant (below the lower, above the upper limit, or past the balance's total limit
 * it is refused; from paymentUrlFromAmount on it waits on a payment page; a request sent again with the same
 * N1-IDEMPOTENCY-KEY gets the first answer), the payment page, and crediting: a paid top-up is
 * "PaymentSuccessful" until settleMillis have passed, then "Success" with the balance raised. Its transactions
 * join walletPayments.transactions, which WalletConfirmArea looks up. WalletArea hands it its calls.
 */
class WalletStoredValueArea(private val b: ShopBackend, private val grants: WalletPasscodeArea) {
    private val data: JsonObject get() = b.shop["walletStoredValues"].asJsonObject
    private val settings: JsonObject get() = b.shop["wallet"].asJsonObject["settings"].asJsonObject["storedValuesSetting"].asJsonObject
    private val transactions get() = b.shop["walletPayments"].asJsonObject["transactions"].asJsonArray

    /** Each idempotency key's first answer. */
    private val answers = mutableMapOf<String, Pair<Int, Any?>>()

    /** When each paid top-up (by its transaction id) was paid. */
    private val paidAt = mutableMapOf<String, Long>()

    private fun error(status: Int, code: String, message: String) = status to mapOf("errorCode" to code, "message" to message, "data" to null)

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    /** A call under users/{uuid}/ ([rest] the path after it), or null when it is none of these. */
    fun userCall(method: String, rest: List<String>, q: Map<String, String>, body: String, user: JsonObject, idempotencyKey: String?): Pair<Int, Any?>? {
        settle()
        return when {
            method == "GET" && rest == listOf("recommendations") && q["transactionType"] == "deposit" ->
                200 to mapOf("transactionType" to "deposit", "data" to mapOf("depositChannel" to data["channels"].asJsonObject.str(user["uuid"].asString)))
            method == "POST" && rest == listOf("stored-values") -> {
                if (idempotencyKey == null) return error(400, "IdempotencyKeyRequired", "No N1-IDEMPOTENCY-KEY")
                answers[idempotencyKey] ?: create(user, JsonParser.parseString(body).asJsonObject).also { answers[idempotencyKey] = it }
            }
            else -> null
        }
    }

    private fun create(user: JsonObject, json: JsonObject): Pair<Int, Any?> {
        val methods = user["paymentMethods"].asJsonArray.map { it.asJsonObject }
        val target = methods.firstOrNull { it["uuid"].asString == json.str("target") && it["payType"].asString == "StoredValue" }
            ?: return error(404, "PaymentMethodNotFound", "No stored value ${json.str("target")}")
        val card = methods.firstOrNull { it["uuid"].asString == json.str("payFrom") && it["payType"].asString == "CreditCard" }
            ?: return error(404, "PaymentMethodNotFound", "No credit card ${json.str("payFrom")}")
        if (card["isExpired"].asBoolean) return error(400, "PaymentMethodInvalid", "The card has expired")
        val amount = json["amount"].asInt
        val balance = target["payTypeData"].asJsonObject["amount"].asInt
        when {
            amount < settings["depositLowerLimit"].asInt -> return error(400, "DepositLessThanLowerLimit", "At least ${settings["depositLowerLimit"].asInt}")
            amount > settings["depositUpperLimit"].asInt -> return error(400, "DepositMoreThanUpperLimit", "At most ${settings["depositUpperLimit"].asInt}")
            balance + amount > settings["depositTotalLimit"].asInt -> return error(400, "DepositMoreThanTotalLimit", "The balance may not pass ${settings["depositTotalLimit"].asInt}")
        }
        val grant = json.get("grant")?.takeIf { it.isJsonObject }?.asJsonObject?.str("code")
        if (!grants.useGrant(user["uuid"].asString, grant)) return error(400, "GrantIncorrect", "The grant is unknown or used")
        val id = "WT-${7001 + transactions.size()}"
        val onPage = amount >= data["paymentUrlFromAmount"].asInt
        val t = JsonObject().apply {
            addProperty("userUuid", user["uuid"].asString)
            addProperty("walletTransactionId", id)
            addProperty("status", if (onPage) "Pending" else "PaymentSuccessful")
            addProperty("tradeId", "DEPOSIT-$id")
            addProperty("amount", amount)
            addProperty("currency", json.str("currency") ?: "TWD")
            addProperty("paymentMethodUuid", card["uuid"].asString)
            addProperty("payType", "StoredValue")
            add("payTypeData", target["payTypeData"].deepCopy().asJsonObject.apply { addProperty("originalAmount", balance) })
            add("finishedAt", null)
            addProperty("channel", "Online")
            addProperty("target", target["uuid"].asString)
        }
        transactions.add(t)
        if (!onPage) paidAt[id] = System.currentTimeMillis()
        return 200 to mapOf(
            "status" to if (onPage) "Pending" else "Success", "walletTransactionId" to id, "tradeId" to t["tradeId"].asString,
            "paymentUrl" to if (onPage) "https://${b.host}/wallet/stored-values/$id" else null,
            "amount" to amount, "currency" to t["currency"].asString, "target" to target["uuid"].asString, "payFrom" to card["uuid"].asString,
        )
    }

    /** The payment page of a top-up waiting on it: GET shows it, POST pays. Null for other pages. */
    fun page(method: String, path: String): Pair<Int, String>? {
        val id = path.removePrefix("/wallet/stored-values/").takeIf { path.startsWith("/wallet/stored-values/") } ?: return null
        val t = transactions.map { it.asJsonObject }.firstOrNull { it["walletTransactionId"].asString == id && it.has("target") }
            ?: return 404 to "<html><body>Not found</body></html>"
        if (method == "POST" && t["status"].asString == "Pending") {
            t.addProperty("status", "PaymentSuccessful")
            paidAt[id] = System.currentTimeMillis()
        }
        return 200 to "<html><body><p>Top-up ${t["walletTransactionId"].asString}: ${t["currency"].asString} ${t["amount"].asInt}, ${t["status"].asString}</p>" +
            "<form method=\"post\"><button>Pay</button></form></body></html>"
    }

    /** Credits each paid top-up whose time has come: its stored value's balance rises by the amount. */
    private fun settle() {
        val now = System.currentTimeMillis()
        paidAt.filterValues { now - it >= data["settleMillis"].asLong }.keys.forEach { id ->
            paidAt.remove(id)
            val t = transactions.map { it.asJsonObject }.first { it["walletTransactionId"].asString == id }
            val user = b.shop["wallet"].asJsonObject["users"].asJsonArray.map { it.asJsonObject }.first { it["uuid"].asString == t["userUuid"].asString }
            val sv = user["paymentMethods"].asJsonArray.map { it.asJsonObject }.first { it["uuid"].asString == t["target"].asString }["payTypeData"].asJsonObject
            sv.addProperty("amount", sv["amount"].asInt + t["amount"].asInt)
            t.addProperty("status", "Success")
            t["payTypeData"].asJsonObject.addProperty("amount", sv["amount"].asInt)
            t.addProperty("finishedAt", Instant.now().toString().substringBefore('.').removeSuffix("Z") + "Z")
        }
    }
}
