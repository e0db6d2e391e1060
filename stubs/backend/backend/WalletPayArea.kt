// Part of the stand-in shop backend (see ShopBackend.kt): the payment wallet's in-store payments.
package backend

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.random.Random

/**
 * Pay codes, reached through [WalletArea] (data in stubs/backend/walletpay.json): a pay code for one
 * of the user's payment methods under the passcode's grant, valid for payCodeExpiredSeconds; a
 * store's scan (POST store-scans {code, amount}) pays with it: a stored-value card pays from its
 * balance or fails, a credit card pays, or from paymentUrlFromAmount on asks the user to go on at a
 * payment URL. The user's app asks how the code's payment goes (transactions?idType=QRCode&id=CODE).
 * Recommendations name the pay type of the user's last paid payment, else of their default method.
 */
class WalletPayArea(private val b: ShopBackend, private val grantOf: (String) -> String?) {
    private val data: JsonObject get() = b.shop["walletPay"].asJsonObject

    private class Code(
        val code: String, val user: JsonObject, val method: JsonObject, val expiresAt: Long,
        var status: String = "Pending", var amount: Int = 0, var finishedAt: String? = null, var paymentUrl: String? = null,
    )

    private val codes = mutableMapOf<String, Code>()

    /** The code each idempotency key got, so a repeated request gets the same code. */
    private val byKey = mutableMapOf<String, Code>()

    private val lastPayType = mutableMapOf<String, String>()

    private fun error(status: Int, code: String, message: String) = status to mapOf("errorCode" to code, "message" to message, "data" to null)

    /** A user's call (after users/{uuid}/), or null when it is none of these. */
    fun userCall(method: String, rest: List<String>, q: Map<String, String>, body: JsonObject?, user: JsonObject, idempotencyKey: String?): Pair<Int, Any?>? = when {
        method == "POST" && rest == listOf("payment-codes") -> payCode(user, body, idempotencyKey)
        method == "GET" && rest == listOf("transactions") && q["idType"] == "QRCode" -> codes[q["id"]]?.takeIf { it.user === user }
            ?.let { 200 to transaction(it) } ?: error(404, "TransactionNotFound", "No transaction ${q["id"]}")
        method == "GET" && rest == listOf("recommendations") -> recommendation(user, q["transactionType"])
        else -> null
    }

    /** The user's notice, shown with the user. */
    fun notice(user: JsonObject): String? = data["notices"].asJsonObject[user["uuid"].asString]?.asString

    private fun payCode(user: JsonObject, body: JsonObject?, key: String?): Pair<Int, Any?> {
        key?.let { byKey[it] }?.let { return 200 to mapOf("transactionCode" to it.code, "expiredSeconds" to secondsLeft(it)) }
        val grant = body?.get("grant")?.takeIf { it.isJsonObject }?.asJsonObject?.get("code")?.asString
        if (grant == null || grant != grantOf(user["uuid"].asString)) return error(400, "GrantIncorrect", "The grant is unknown or used")
        val chosen = user["paymentMethods"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["uuid"].asString == body["paymentMethodUuid"]?.asString }
        if (chosen == null || chosen["isExpired"].asBoolean) return error(400, "AccountWrong", "The payment method can't pay")
        val code = Code(
            (1..16).joinToString("") { Random.nextInt(10).toString() }, user, chosen,
            System.currentTimeMillis() + data["payCodeExpiredSeconds"].asLong * 1000,
        )
        codes[code.code] = code
        key?.let { byKey[it] = code }
        return 200 to mapOf("transactionCode" to code.code, "expiredSeconds" to secondsLeft(code))
    }

    private fun secondsLeft(code: Code) = ((code.expiresAt - System.currentTimeMillis()) / 1000).coerceAtLeast(0)

    /** A store's cashier scans a pay code for [amount]: the answer is the payment's status. */
    fun scan(json: JsonObject): Pair<Int, Any?> {
        val code = codes[json["code"]?.asString] ?: return error(404, "TransactionNotFound", "Unknown pay code")
        if (code.status != "Pending" || code.amount != 0) return error(400, "TransactionExist", "The code was scanned already")
        if (System.currentTimeMillis() > code.expiresAt) return error(400, "PayCodeExpired", "The pay code has expired")
        val amount = json["amount"].asInt
        code.amount = amount
        val payType = code.method["payType"].asString
        val card = code.method["payTypeData"].asJsonObject
        when {
            payType == "StoredValue" && card["amount"].asInt < amount -> finish(code, "Fail")
            payType == "StoredValue" -> {
                card.addProperty("amount", card["amount"].asInt - amount)
                finish(code, "Success")
            }
            amount >= data["paymentUrlFromAmount"].asInt -> code.paymentUrl = "https://${b.host}/wallet/payments/${code.code}"
            else -> finish(code, "Success")
        }
        return 200 to mapOf("status" to code.status, "paymentUrl" to code.paymentUrl)
    }

    private fun finish(code: Code, status: String) {
        code.status = status
        if (status == "Success") lastPayType[code.user["uuid"].asString] = code.method["payType"].asString
        code.finishedAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
    }

    private fun transaction(code: Code) = mapOf(
        "status" to code.status,
        "tradeId" to "T-${code.code}",
        "amount" to code.amount,
        "currency" to "TWD",
        "paymentMethodUuid" to code.method["uuid"].asString,
        "walletTransactionId" to UUID.nameUUIDFromBytes(code.code.toByteArray()).toString(),
        "payType" to code.method["payType"].asString,
        "payTypeData" to code.method["payTypeData"],
        "finishedAt" to code.finishedAt,
        "channel" to "Offline",
        "nextAction" to code.paymentUrl?.let { mapOf("actionType" to "PaymentUrl", "paymentUrl" to it) },
    )

    private fun recommendation(user: JsonObject, transactionType: String?): Pair<Int, Any?> {
        if (transactionType != "payment") return error(400, "TransactionTypeUnsupported", "No recommendation for $transactionType")
        val methods = user["paymentMethods"].asJsonArray.map { it.asJsonObject }
        val payType = lastPayType[user["uuid"].asString]
            ?: methods.firstOrNull { it["isDefault"].asBoolean }?.get("payType")?.asString
            ?: methods.firstOrNull()?.get("payType")?.asString
        return 200 to mapOf("transactionType" to "payment", "data" to mapOf("payType" to payType))
    }
}
