// Part of the stand-in shop backend (see ShopBackend.kt): the wallet's transaction passcode, its
// grants and the SMS verifications (the SMS gateway prints each code it sends).
package backend

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.util.UUID
import kotlin.random.Random

/**
 * The wallet user's transaction passcode (stubs/backend/walletpasscode.json): a correct passcode
 * gives a grant, wrong ones count up to the retry limit (then the passcode is restricted); a new
 * passcode is sent twice (checked against the shop's rules, then confirmed), under a grant from the
 * passcode or from an SMS verification. WalletArea hands it the calls under users/{uuid}/ and the
 * login intents; each answer is a status and a body.
 */
class WalletPasscodeArea(private val b: ShopBackend) {
    private val data: JsonObject get() = b.shop["walletPasscodes"].asJsonObject
    private val rules: JsonObject get() = b.shop["wallet"].asJsonObject["settings"].asJsonObject["passcodeValidate"].asJsonObject

    private fun state(uuid: String): JsonObject = data["users"].asJsonObject.let { users ->
        users[uuid]?.asJsonObject ?: JsonObject().apply { add("passcode", JsonNull.INSTANCE); addProperty("attemptsCount", 0) }.also { users.add(uuid, it) }
    }

    private fun error(status: Int, code: String, message: String, data: Any? = null) =
        status to mapOf("errorCode" to code, "message" to message, "data" to data)

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    /** The user's live grant (the pay codes' calls need it), or null. */
    fun grantOf(uuid: String): String? = state(uuid).str("grant")

    /** A call under users/{uuid}/ ([rest] the path after it), or null when it is none of these. */
    fun userCall(method: String, rest: List<String>, body: JsonObject?, user: JsonObject): Pair<Int, Any?>? {
        val s = state(user["uuid"].asString)
        return when {
            method == "POST" && rest == listOf("grant") -> grant(user, s, body?.str("passcode"))
            method == "POST" && rest == listOf("transaction-passcodes") -> create(user, s, body?.str("passcode").orEmpty())
            method == "PUT" && (rest == listOf("transaction-passcodes") || rest == listOf("transaction-passcodes", "reset")) ->
                update(user, s, body?.str("newPasscode").orEmpty(), body?.get("isConfirmation")?.asBoolean == true,
                    body?.get("grant")?.takeIf { it.isJsonObject }?.asJsonObject?.str("code"))
            method == "POST" && rest == listOf("transaction-passcodes", "request-verification") -> sendSms(user, s)
            method == "POST" && rest == listOf("transaction-passcodes", "confirm-verification") -> confirm(s, body?.str("code"))?.let { grant ->
                200 to mapOf("grant" to mapOf("code" to grant))
            } ?: smsError(s)
            method == "POST" && rest == listOf("verifications") -> sendSms(user, s)
            method == "POST" && rest == listOf("verifications", "verify") -> confirm(s, body?.str("code"))?.let {
                if (user["status"].asString == "VerificationRequired") user.addProperty("status", "ActivationRequired")
                200 to null
            } ?: smsError(s)
            else -> null
        }
    }

    /** Whether [code] is the user's last passcode grant; a grant serves one call. */
    fun useGrant(uuid: String, code: String?): Boolean {
        val s = state(uuid)
        if (code == null || code != s.str("grant")) return false
        s.add("grant", JsonNull.INSTANCE)
        return true
    }

    private fun grant(user: JsonObject, s: JsonObject, passcode: String?): Pair<Int, Any?> {
        val limit = data["retryLimit"].asInt
        fun counts() = mapOf("retryLimit" to limit, "attemptsCount" to s["attemptsCount"].asInt)
        val stored = s.str("passcode")
        return when {
            user["status"].asString != "Active" || stored == null -> error(400, "UserStatusIncorrect", "The wallet user can't use a passcode")
            s["attemptsCount"].asInt >= limit -> error(403, "PasscodeRestricted", "Too many wrong passcodes", counts())
            passcode != stored -> {
                s.addProperty("attemptsCount", s["attemptsCount"].asInt + 1)
                if (s["attemptsCount"].asInt >= limit) error(403, "PasscodeRestricted", "Too many wrong passcodes", counts())
                else error(400, "UserPasscodeIncorrect", "Wrong passcode", counts())
            }
            else -> {
                s.addProperty("attemptsCount", 0)
                200 to mapOf("grant" to mapOf("code" to newGrant(s)))
            }
        }
    }

    /** The first passcode of a user being activated: checked, then confirmed. */
    private fun create(user: JsonObject, s: JsonObject, passcode: String): Pair<Int, Any?> {
        if (user["status"].asString !in setOf("ActivationRequired", "VerificationRequired") && s.str("passcode") != null) {
            return error(400, "UserStatusIncorrect", "The passcode is set already")
        }
        return newPasscode(s, passcode, s.str("pending") != null) { user.addProperty("status", "Active") }
    }

    /** A changed passcode (grant from the old passcode) or a reset one (grant from an SMS verification). */
    private fun update(user: JsonObject, s: JsonObject, passcode: String, isConfirmation: Boolean, grant: String?): Pair<Int, Any?> {
        if (user["status"].asString != "Active") return error(400, "UserStatusIncorrect", "The wallet user can't use a passcode")
        if (grant == null || grant != s.str("grant")) return error(400, "GrantIncorrect", "The grant is unknown or used")
        return newPasscode(s, passcode, isConfirmation) { s.add("grant", JsonNull.INSTANCE) }
    }

    private fun newPasscode(s: JsonObject, passcode: String, isConfirmation: Boolean, done: () -> Unit): Pair<Int, Any?> {
        if (!isConfirmation) {
            invalid(passcode, s)?.let { return error(400, "PasscodeInvalid", "The passcode breaks the shop's rules", it) }
            s.addProperty("pending", passcode)
            return 200 to null
        }
        val pending = s.str("pending")
        s.add("pending", JsonNull.INSTANCE)
        if (pending != passcode) return error(400, "PasscodeConfirmedIncorrect", "The passcodes differ")
        s.addProperty("passcode", passcode)
        s.addProperty("attemptsCount", 0)
        done()
        return 200 to null
    }

    /** Which of the shop's rules [passcode] kept (each true when kept), or null when it keeps them all. */
    private fun invalid(passcode: String, s: JsonObject): Map<String, Boolean>? {
        val phone = b.shop["wallet"].asJsonObject["users"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { state(it["uuid"].asString) === s }?.str("cellphone").orEmpty()
        val kept = mapOf(
            "noRepeatNumber" to !(rules["noRepeatNumber"].asBoolean && passcode.toSet().size == 1),
            "noConsecutiveNumber" to !(rules["noConsecutiveNumber"].asBoolean && passcode.zipWithNext { a, c -> c - a }.toSet().let { it == setOf(1) || it == setOf(-1) }),
            "noPhoneNumber" to !(rules["noPhoneNumber"].asBoolean && phone.isNotEmpty() && passcode in phone),
        )
        return kept.takeIf { passcode.length != 6 || !passcode.all { it.isDigit() } || false in kept.values }
    }

    private fun newGrant(s: JsonObject) = UUID.randomUUID().toString().also { s.addProperty("grant", it) }

    /** Sends a new SMS code to the user's phone; a code is sent again only after the resend interval. */
    private fun sendSms(user: JsonObject, s: JsonObject): Pair<Int, Any?> {
        if (s["verifyAttempts"]?.asInt ?: 0 >= data["verifyRetryLimit"].asInt) return error(403, "VerifiedCodeRestricted", "Too many wrong codes")
        val resend = b.shop["wallet"].asJsonObject["settings"].asJsonObject["verificationCodeValidate"].asJsonObject["resendSeconds"].asLong
        if (System.currentTimeMillis() - (s["sentAt"]?.asLong ?: 0) < resend * 1000) return error(429, "VerifiedCodeTempRestricted", "Wait before sending again")
        val code = sms(user["cellphone"].asString)
        s.addProperty("sentCode", code)
        s.addProperty("sentAt", System.currentTimeMillis())
        return 200 to null
    }

    /** A grant for the SMS code last sent, or null (the error is [smsError]). */
    private fun confirm(s: JsonObject, code: String?): String? {
        val sent = s.str("sentCode")
        if (sent == null || s["verifyAttempts"]?.asInt ?: 0 >= data["verifyRetryLimit"].asInt || code != sent) {
            if (sent != null && code != sent) s.addProperty("verifyAttempts", (s["verifyAttempts"]?.asInt ?: 0) + 1)
            return null
        }
        s.add("sentCode", JsonNull.INSTANCE)
        s.addProperty("verifyAttempts", 0)
        s.addProperty("attemptsCount", 0)
        return newGrant(s)
    }

    private fun smsError(s: JsonObject): Pair<Int, Any?> = when {
        s["verifyAttempts"]?.asInt ?: 0 >= data["verifyRetryLimit"].asInt -> error(403, "VerifiedCodeRestricted", "Too many wrong codes")
        s.str("sentCode") == null -> error(400, "VerifiedCodeInvalid", "No code was sent or it was used")
        else -> error(400, "VerifiedCodeIncorrect", "Wrong code")
    }

    /** The SMS gateway: a new code for [cellphone], printed as the message it sends. */
    private fun sms(cellphone: String): String = Random.nextInt(1_000_000).toString().padStart(6, '0').also {
        println("SMS to $cellphone: your wallet verification code is $it")
    }

    /** The login intents of a login that needs an SMS verification: one SMS each, confirmed by its code. */
    private val intents = mutableMapOf<String, JsonObject>()

    fun loginIntent(method: String, rest: List<String>, body: JsonObject?, users: List<JsonObject>): Pair<Int, Any?>? = when {
        method == "POST" && rest.isEmpty() -> users.firstOrNull { it["multipassToken"].asString == body?.str("multipassToken") }?.let { user ->
            val id = UUID.randomUUID().toString()
            intents[id] = JsonObject().apply { addProperty("uuid", user["uuid"].asString); addProperty("multipassToken", user["multipassToken"].asString) }
            sendSms(user, state(user["uuid"].asString)).takeIf { it.first != 200 }
                ?: (200 to mapOf("loginIntentId" to id, "multipassToken" to user["multipassToken"].asString,
                    "displayCellphone" to user["cellphone"].asString.replaceRange(4, 7, "***")))
        } ?: error(400, "MultipassInvalid", "Unknown multipass token")
        method == "POST" && rest.size == 1 -> intents[rest[0]]?.let { intent ->
            val user = users.first { it["uuid"].asString == intent["uuid"].asString }
            val s = state(user["uuid"].asString)
            if (confirm(s, body?.str("code")) != null) {
                intents.remove(rest[0])
                200 to mapOf("userUuid" to "", "verificationRequired" to false)
            } else if (s["verifyAttempts"]?.asInt ?: 0 >= data["verifyRetryLimit"].asInt) {
                error(403, "ConsecutiveLoginAttemptFail", "Too many wrong codes")
            } else smsError(s)
        } ?: error(404, "LoginIntentNotFound", "No login intent ${rest[0]}")
        else -> null
    }
}
