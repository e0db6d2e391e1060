// Part of the stand-in shop backend (see ShopBackend.kt): the payment wallet's backend.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.net.URLDecoder
import java.util.UUID

/**
 * The wallet's web API under /api/wallet/ and its card-entry web page under /wallet/, serving
 * stubs/backend/wallet.json. Every call names the shop's wallet by its publishable key
 * (N1-PUBLISHABLE-KEY); user calls carry the access token the last answer gave (N1-ACCESS-TOKEN),
 * and each answer gives a new one (header n1-access-token). Errors answer with a non-2xx status
 * and the body {errorCode, message, data}.
 */
class WalletArea(private val b: ShopBackend) : BackendArea {
    private val wallet: JsonObject get() = b.shop["wallet"].asJsonObject
    private val users: List<JsonObject> get() = wallet["users"].asJsonArray.map { it.asJsonObject }
    private val passcodes = WalletPasscodeArea(b)
    private val pay = WalletPayArea(b) { passcodes.grantOf(it) }
    private val payments = WalletConfirmArea(b, passcodes)
    private val storedValues = WalletStoredValueArea(b, passcodes)

    /** Each login's tokens, newest last; the user's latest login is the live one. */
    private val logins = mutableMapOf<String, MutableList<MutableList<String>>>()

    private class Reply(val status: Int, val body: Any?, val token: String? = null, val location: String? = null)

    /** The shop's side of the wallet: a member's multipass token, handed to the signed-in member only. */
    override fun route(method: String, path: String, q: Map<String, String>, body: String): Any? = when ("$method $path") {
        "GET /webapi/Wallet/GetMultipassToken" -> users.firstOrNull { it["memberCode"].asString == q["membercode"] }
            ?.takeIf { q["membercode"] == b.signedIn()["memberCode"].asString }
            ?.let { b.ok(it["multipassToken"].asString) } ?: b.memberNotFound()
        else -> null
    }

    override fun contexts(): Map<String, HttpHandler> = mapOf(
        "/api/wallet/" to HttpHandler { serve(it) { api(it) } },
        "/wallet/" to HttpHandler { serve(it) { page(it) } },
    )

    private fun serve(ex: HttpExchange, answer: () -> Reply) {
        val reply = synchronized(b.shop) { answer() }
        reply.token?.let { ex.responseHeaders.add("n1-access-token", it) }
        reply.location?.let { ex.responseHeaders.add("Location", it) }
        val bytes = when (val body = reply.body) {
            null -> ByteArray(0)
            is String -> body.toByteArray()
            else -> b.gson.toJson(body).toByteArray()
        }
        ex.responseHeaders.add("Content-Type", if (reply.body is String) "text/html; charset=utf-8" else "application/json; charset=utf-8")
        ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { if (bytes.isNotEmpty()) it.write(bytes) }
    }

    private fun query(ex: HttpExchange): Map<String, String> = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun error(status: Int, code: String, message: String, data: Any? = null) =
        Reply(status, mapOf("errorCode" to code, "message" to message, "data" to data))

    private fun api(ex: HttpExchange): Reply {
        if (ex.requestHeaders.getFirst("N1-PUBLISHABLE-KEY") != wallet["publishableKey"].asString) {
            return error(401, "PublishableKeyInvalid", "Unknown publishable key")
        }
        val path = ex.requestURI.path.removePrefix("/api/wallet/")
        val body = ex.requestBody.readBytes().decodeToString()
        val json by lazy { JsonParser.parseString(body).asJsonObject }
        val parts = path.split('/')
        return when {
            ex.requestMethod == "GET" && path == "settings" -> Reply(200, wallet["settings"])
            ex.requestMethod == "GET" && path == "theme" -> Reply(200, wallet["theme"])
            ex.requestMethod == "POST" && path == "users/multipass-login" -> multipassLogin(json)
            ex.requestMethod == "POST" && path == "store-scans" -> pay.scan(json).let { (status, answer) -> Reply(status, answer) }
            ex.requestMethod == "GET" && path == "pending-payments" -> payments.pendingPayment(query(ex)["code"]).let { (status, answer) -> Reply(status, answer) }
            parts[0] == "login-intents" -> passcodes.loginIntent(ex.requestMethod, parts.drop(1), json, users)?.let { (status, answer) -> Reply(status, answer) }
                ?: error(404, "NotFound", "No wallet endpoint ${ex.requestMethod} $path")
            parts[0] == "users" && parts.size >= 2 -> {
                val user = users.firstOrNull { it["uuid"].asString == parts[1] }
                    ?: return error(404, "UserNotFound", "No wallet user ${parts[1]}")
                authorized(user, ex.requestHeaders.getFirst("N1-ACCESS-TOKEN")) {
                    passcodes.userCall(ex.requestMethod, parts.drop(2), body.takeIf { it.isNotBlank() }?.let { json }, user)?.let { (status, answer) -> Reply(status, answer) }
                        ?: storedValues.userCall(ex.requestMethod, parts.drop(2), query(ex), body, user, ex.requestHeaders.getFirst("N1-IDEMPOTENCY-KEY"))?.let { (status, answer) -> Reply(status, answer) }
                        ?: pay.userCall(ex.requestMethod, parts.drop(2), query(ex), body.takeIf { it.isNotBlank() }?.let { json }, user, ex.requestHeaders.getFirst("N1-IDEMPOTENCY-KEY"))
                            ?.let { (status, answer) -> Reply(status, answer) }
                        ?: payments.userCall(ex.requestMethod, parts.drop(2), query(ex), body, user, ex.requestHeaders.getFirst("N1-IDEMPOTENCY-KEY"))?.let { (status, answer) -> Reply(status, answer) }
                        ?: userCall(ex.requestMethod, parts.drop(2), query(ex), user, body)
                }
            }
            else -> error(404, "NotFound", "No wallet endpoint ${ex.requestMethod} $path")
        }
    }

    /** A member's multipass token signs their wallet user in, unless the login needs an SMS verification first. */
    private fun multipassLogin(json: JsonObject): Reply {
        val user = users.firstOrNull { it["multipassToken"].asString == json["multipassToken"]?.asString }
            ?: return error(400, "MultipassInvalid", "Unknown multipass token")
        if (user["loginVerificationRequired"].asBoolean && json["verified"]?.asBoolean != true) {
            return Reply(200, mapOf("userUuid" to "", "verificationRequired" to true))
        }
        val token = newToken()
        logins.getOrPut(user["uuid"].asString) { mutableListOf() }.add(mutableListOf(token))
        return Reply(200, mapOf("userUuid" to user["uuid"].asString, "verificationRequired" to false), token)
    }

    /**
     * Runs [call] for the user's live token and rotates it on success: an earlier token of the live login is
     * abandoned, a token of an earlier login means the user has signed in elsewhere since.
     */
    private fun authorized(user: JsonObject, token: String?, call: () -> Reply): Reply {
        val sessions = logins[user["uuid"].asString].orEmpty()
        val live = sessions.lastOrNull()
        return when {
            // The app reads a new token from successful answers only, so a refused call keeps the token.
            token != null && live?.last() == token -> {
                val reply = call()
                if (reply.status !in 200..299) return reply
                val next = newToken()
                live.add(next)
                Reply(reply.status, reply.body, next)
            }
            token != null && live?.contains(token) == true -> error(401, "TokenAbandoned", "The access token was replaced")
            token != null && sessions.any { it.contains(token) } -> error(401, "DuplicatedLoginDetected", "Signed in on another device")
            else -> error(401, "TokenUnauthorized", "No valid access token")
        }
    }

    private fun userCall(method: String, rest: List<String>, q: Map<String, String>, user: JsonObject, body: String): Reply = when {
        method == "GET" && rest.isEmpty() -> Reply(200, userView(user))
        method == "GET" && rest == listOf("payment-methods") -> Reply(200, mapOf("paymentMethods" to
            user["paymentMethods"].asJsonArray.map { it.asJsonObject }.filter { q["payType"] == null || it["payType"].asString == q["payType"] }))
        else -> cardCall(method, rest, user, body)
            ?: error(404, "NotFound", "No wallet endpoint $method users/{uuid}/${rest.joinToString("/")}")
    }

    /** When each card was last made the default (at most [SET_DEFAULT_LIMIT] times a minute). */
    private val setDefaultTimes = mutableMapOf<String, MutableList<Long>>()

    /**
     * The credit-card calls: a card-bind provider's entry page for a new card (an unknown provider
     * is PaymentMethodNotFound, one of another pay type PaymentMethodInvalid) and making a payment
     * method the default of its pay type (an unknown one is NotFound, too many changes to one TooManyRequest).
     */
    private fun cardCall(method: String, rest: List<String>, user: JsonObject, body: String): Reply? {
        val methods = user["paymentMethods"].asJsonArray.map { it.asJsonObject }
        val json by lazy { JsonParser.parseString(body).asJsonObject }
        return when {
            method == "POST" && rest == listOf("payment-methods") -> {
                val provider = json["card"].asJsonObject["provider"].asString
                val known = wallet["settings"].asJsonObject["paymentMethodSetting"].asJsonObject["extraCardBindProviders"].asJsonArray
                    .map { it.asJsonObject }.firstOrNull { it["provider"].asString == provider }
                when {
                    known == null -> error(400, "PaymentMethodNotFound", "No card-bind provider $provider")
                    known["payType"].asString != json["payType"].asString -> error(400, "PaymentMethodInvalid", "$provider binds no ${json["payType"].asString}")
                    else -> Reply(200, mapOf("redirectUrl" to "https://${b.host}/wallet/credit-card?provider=$provider"))
                }
            }
            method == "POST" && rest.size == 3 && rest[0] == "payment-methods" && rest[2] == "set-default" -> {
                val payType = json["payType"].asString
                val chosen = methods.firstOrNull { it["uuid"].asString == rest[1] && it["payType"].asString == payType }
                    ?: return error(404, "NotFound", "No $payType ${rest[1]}")
                val now = System.currentTimeMillis()
                val times = setDefaultTimes.getOrPut(rest[1]) { mutableListOf() }.apply { removeAll { now - it > 60_000 } }
                if (times.size >= SET_DEFAULT_LIMIT) return error(429, "TooManyRequest", "Too many changes, try again later")
                times.add(now)
                methods.filter { it["payType"].asString == payType }.forEach { it.addProperty("isDefault", it === chosen) }
                Reply(204, null)
            }
            method == "POST" && rest.size == 3 && rest[0] == "payment-methods" && rest[2] == "void" -> {
                val gone = methods.firstOrNull { it["uuid"].asString == rest[1] } ?: return error(404, "NotFound", "No payment method ${rest[1]}")
                val grant = json["grant"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("code")?.asString
                if (!passcodes.useGrant(user["uuid"].asString, grant)) return error(400, "GrantIncorrect", "The grant is unknown or used")
                user["paymentMethods"].asJsonArray.remove(gone)
                Reply(204, null)
            }
            else -> null
        }
    }

    private fun userView(user: JsonObject) = mapOf(
        "uuid" to user["uuid"].asString,
        "status" to user["status"].asString,
        "profile" to mapOf("cellphone" to user["cellphone"].asString, "carrierCode" to user["carrierCode"]?.takeUnless { it.isJsonNull }?.asString),
        "info" to pay.notice(user)?.let { mapOf("message" to it) },
    )

    /**
     * The card-entry page: the page reads the user's token and uuid from the app (getAppInfo) and
     * posts the card; a saved card, or the error, ends at the finish address the app watches for.
     */
    private fun page(ex: HttpExchange): Reply {
        val path = ex.requestURI.path
        return when {
            ex.requestMethod == "GET" && path == "/wallet/credit-card" -> Reply(200, CARD_ENTRY_PAGE)
            ex.requestMethod == "POST" && path == "/wallet/credit-card" -> {
                val form = ex.requestBody.readBytes().decodeToString().split('&').filter { '=' in it }
                    .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                val err = if (form["flow"] == "Instalment") openInstalment(form) else addCard(form)
                Reply(302, null, location = "/wallet/payment-method-callback/finish" + if (err == null) "" else "?err=$err")
            }
            ex.requestMethod == "GET" && path == "/wallet/payment-method-callback/finish" -> Reply(200, "<html><body>Done</body></html>")
            path.startsWith("/wallet/stored-values/") -> storedValues.page(ex.requestMethod, path)!!.let { (status, html) -> Reply(status, html) }
            else -> Reply(404, "<html><body>Not found</body></html>")
        }
    }

    /** Saves the posted card as the user's credit card; returns the error message, or null when saved. */
    private fun addCard(form: Map<String, String>): String? {
        val user = users.firstOrNull { it["uuid"].asString == form["uuid"] } ?: return "Unknown user"
        if (logins[user["uuid"].asString]?.lastOrNull()?.last() != form["accessToken"]) return "Please sign in again"
        val number = form["cardNumber"].orEmpty().filter { it.isDigit() }
        if (number.length != 16) return "Card number must have 16 digits"
        val methods = user["paymentMethods"]?.asJsonArray ?: JsonArray().also { user.add("paymentMethods", it) }
        methods.add(JsonObject().apply {
            addProperty("uuid", UUID.randomUUID().toString())
            addProperty("payType", "CreditCard")
            addProperty("isDefault", methods.size() == 0)
            addProperty("isExpired", false)
            add("payTypeData", JsonObject().apply {
                addProperty("firstSix", number.take(6))
                addProperty("lastFour", number.takeLast(4))
            })
        })
        return null
    }

    /** Opens instalments on the user's card named by the page's source; returns the error message, or null when opened. */
    private fun openInstalment(form: Map<String, String>): String? {
        val user = users.firstOrNull { it["uuid"].asString == form["uuid"] } ?: return "Unknown user"
        if (logins[user["uuid"].asString]?.lastOrNull()?.last() != form["accessToken"]) return "Please sign in again"
        val card = user["paymentMethods"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["uuid"].asString == form["source"] }
            ?.get("payTypeData")?.asJsonObject ?: return "Unknown card"
        if (card["canApplyForInstalmentPlan"]?.asBoolean != true) return "This card has no instalment plan"
        card.addProperty("instalmentOpened", true)
        return null
    }

    private fun newToken() = UUID.randomUUID().toString()

    private companion object {
        const val SET_DEFAULT_LIMIT = 3
        val CARD_ENTRY_PAGE = """
            <html><body>
            <form method="post" action="/wallet/credit-card">
              <input type="hidden" name="uuid" id="uuid"><input type="hidden" name="accessToken" id="accessToken">
              <input type="hidden" name="flow" id="flow"><input type="hidden" name="source" id="source">
              <input name="cardNumber" placeholder="Card number"><button type="submit">Add card</button>
            </form>
            <script>
              var user = JSON.parse(android.getAppInfo(JSON.stringify({eventType: "User"})));
              document.getElementById("uuid").value = user.uuid;
              document.getElementById("accessToken").value = user.accessToken;
              var page = JSON.parse(android.getAppInfo(JSON.stringify({eventType: "CreditCardPage"})));
              document.getElementById("flow").value = page.flow;
              document.getElementById("source").value = page.source;
            </script>
            </body></html>
        """.trimIndent()
    }
}
