// Part of the stand-in shop backend (see ShopBackend.kt): the wallet's pending online payments,
// paying them and the transactions that paying makes.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant

/**
 * Pending online payments looked up by their payment code (stubs/backend/walletconfirm.json), the
 * instalments a card offers for an amount, paying a pending payment with one of the user's payment
 * methods under a passcode grant (a stored value's balance goes down by the amount; a request sent
 * again with the same N1-IDEMPOTENCY-KEY gets the first answer and pays nothing twice) and the
 * transactions paying made. WalletArea hands it its calls; each answer is a status and a body.
 */
class WalletConfirmArea(private val b: ShopBackend, private val grants: WalletPasscodeArea) {
    private val data: JsonObject get() = b.shop["walletPayments"].asJsonObject
    private val pending: List<JsonObject> get() = data["pendingPayments"].asJsonArray.map { it.asJsonObject }
    private val transactions: List<JsonObject> get() = data["transactions"].asJsonArray.map { it.asJsonObject }

    /** Each idempotency key's first answer. */
    private val answers = mutableMapOf<String, Pair<Int, Any?>>()

    private fun error(status: Int, code: String, message: String) = status to mapOf("errorCode" to code, "message" to message, "data" to null)

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun expired(p: JsonObject) = Instant.parse(p["finishTime"].asString).isBefore(Instant.now())

    /** GET pending-payments?code=: the payment, with the seconds left to pay it. */
    fun pendingPayment(code: String?): Pair<Int, Any?> {
        val p = pending.firstOrNull { it["code"].asString == code } ?: return error(404, "NotFound", "No pending payment $code")
        val left = Instant.parse(p["finishTime"].asString).epochSecond - Instant.now().epochSecond
        return 200 to mapOf(
            "token" to p["token"].asString, "label" to p["label"].asString, "amount" to p["amount"].asInt,
            "countryCode" to p.str("countryCode"), "finishTime" to p["finishTime"].asString,
            "seconds" to left.coerceIn(0, Int.MAX_VALUE.toLong()), "status" to p["status"].asString,
        )
    }

    /** A call under users/{uuid}/ ([rest] the path after it), or null when it is none of these. */
    fun userCall(method: String, rest: List<String>, q: Map<String, String>, body: String, user: JsonObject, idempotencyKey: String?): Pair<Int, Any?>? {
        val methods = user["paymentMethods"].asJsonArray.map { it.asJsonObject }
        return when {
            method == "GET" && rest.size == 2 && rest[0] == "payment-methods" -> {
                val m = methods.firstOrNull { it["uuid"].asString == rest[1] } ?: return error(404, "NotFound", "No payment method ${rest[1]}")
                200 to mapOf("payType" to m["payType"].asString, "details" to mapOf("paymentInfos" to instalments(m, q["amount"]?.toIntOrNull())))
            }
            method == "POST" && rest == listOf("payments") -> {
                if (idempotencyKey == null) return error(400, "IdempotencyKeyRequired", "No N1-IDEMPOTENCY-KEY")
                answers[idempotencyKey] ?: pay(user, methods, JsonParser.parseString(body).asJsonObject).also { answers[idempotencyKey] = it }
            }
            method == "GET" && rest == listOf("transactions") -> {
                val t = transactions.firstOrNull { it["userUuid"].asString == user["uuid"].asString && it["walletTransactionId"].asString == q["id"] && q["idType"] == "WalletTransactionId" }
                    ?: return error(404, "NotFound", "No transaction ${q["id"]}")
                200 to t.deepCopy().apply { remove("userUuid") }
            }
            else -> null
        }
    }

    /** The instalment plans a card whose bank offers them gives for [amount]; none for other methods. */
    private fun instalments(m: JsonObject, amount: Int?): List<Map<String, Any>>? {
        if (m["payType"].asString != "CreditCard" || amount == null) return null
        val card = m["payTypeData"].asJsonObject
        if (!card["canApplyForInstalmentPlan"].asBoolean) return emptyList()
        val banks = b.shop["wallet"].asJsonObject["settings"].asJsonObject["paymentMethodSetting"].asJsonObject["instalmentSupportedBanksWithPeriod"].asJsonArray
        val periods = banks.map { it.asJsonObject }.firstOrNull { it["bankName"].asString == card["issuer"].asString }?.get("instalments")?.asJsonArray?.map { it.asInt }.orEmpty()
        return periods.map { n ->
            val each = (amount + n - 1) / n
            mapOf("numberOfInstalment" to n, "interest" to 0, "amount" to each, "currency" to "TWD", "displayText" to "$n x TWD $each")
        }
    }

    private fun pay(user: JsonObject, methods: List<JsonObject>, json: JsonObject): Pair<Int, Any?> {
        val p = pending.firstOrNull { it["token"].asString == json.str("tradeId") } ?: return error(404, "NotFound", "No pending payment ${json.str("tradeId")}")
        if (p["status"].asString != "Pending") return error(400, "PendingPaymentStatusIncorrect", "The payment is ${p["status"].asString}")
        if (expired(p)) return error(400, "PendingPaymentExpired", "The time to pay has run out")
        if (json["amount"].asInt != p["amount"].asInt) return error(400, "AmountIncorrect", "The payment is for ${p["amount"].asInt}")
        val m = methods.firstOrNull { it["uuid"].asString == json.str("paymentMethodUuid") } ?: return error(404, "PaymentMethodNotFound", "No payment method ${json.str("paymentMethodUuid")}")
        if (m["isExpired"].asBoolean) return error(400, "PaymentMethodInvalid", "The card has expired")
        val instalment = json.get("instalment")?.takeUnless { it.isJsonNull }?.asInt
        if (instalment != null && instalments(m, p["amount"].asInt).orEmpty().none { it["numberOfInstalment"] == instalment }) {
            return error(400, "InstalmentInvalid", "No $instalment-instalment plan for this card")
        }
        val sv = m["payTypeData"].asJsonObject
        if (m["payType"].asString == "StoredValue" && sv["amount"].asInt < p["amount"].asInt) return error(400, "AccountBalanceNotEnough", "The balance is too low")
        val grant = json.get("grant")?.takeIf { it.isJsonObject }?.asJsonObject?.str("code")
        if (!grants.useGrant(user["uuid"].asString, grant)) return error(400, "GrantIncorrect", "The grant is unknown or used")
        if (m["payType"].asString == "StoredValue") sv.addProperty("amount", sv["amount"].asInt - p["amount"].asInt)
        p.addProperty("status", "Success")
        val id = "WT-${7001 + transactions.size}"
        val t = JsonObject().apply {
            addProperty("userUuid", user["uuid"].asString)
            addProperty("walletTransactionId", id)
            addProperty("status", "Success")
            addProperty("tradeId", p["token"].asString)
            addProperty("amount", p["amount"].asInt)
            addProperty("currency", "TWD")
            addProperty("paymentMethodUuid", m["uuid"].asString)
            addProperty("payType", m["payType"].asString)
            add("payTypeData", m["payTypeData"].deepCopy())
            addProperty("finishedAt", Instant.now().toString().substringBefore('.').removeSuffix("Z") + "Z")
            addProperty("channel", "Online")
            instalment?.let { addProperty("instalment", it) }
        }
        data["transactions"].asJsonArray.add(t)
        return 200 to t.deepCopy().apply { remove("userUuid"); add("paymentUrl", null); addProperty("redirectUrl", p["redirectUrl"].asString) }
    }
}
