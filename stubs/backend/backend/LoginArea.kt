// Part of the stand-in shop backend (see ShopBackend.kt): sign-in with a third-party account.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLDecoder
import java.util.UUID

/**
 * The shop's registration toggle and fields, its third-party sign-in and the login screen's
 * layout templates (login.json). A third-party token ("thirdPartyAccounts") answers API3241 with a
 * session token when its account has a member, API3242 with a register token when it has none,
 * API3243 when the account was revoked and API3249 with a message when it is suspended. A session
 * token signs its member in once; a register token registers a new member with a cell phone that no
 * member has ("API0002" otherwise) and signs it in. A signed-in member's new password is kept when
 * its length is within the shop's password rule ("passwordRule" min and max; "API0002" otherwise).
 * A new member registers with a cell phone and a password under that rule.
 */
class LoginArea(private val b: ShopBackend) : BackendArea {
    private val data get() = b.shop
    private val sessions = HashMap<String, String>()
    private val registerTokens = HashMap<String, JsonObject>()

    override fun route(method: String, path: String, q: Map<String, String>, body: String): Any? {
        val form = form(body)
        return when ("$method $path") {
            "GET /webapi/Member/GetRegistrationSettingToggle" -> b.ok(mapOf("IsEnabled" to data["registration"].asJsonObject["enabled"].asBoolean))
            "GET /webapi/Member/GetRegisterMemberList" -> b.ok(data["registration"].asJsonObject["fields"])
            "GET /webapi/ThirdParty/GetShopThirdpartyAuthInfo" -> data["thirdPartyAuth"].asJsonObject.let {
                b.ok(mapOf("Name" to it["name"].asString, "ReturnUrl" to "https://${b.host}${it["authPage"].asString}?shopId=${q["shopid"]}&scheme=${q["scheme"].orEmpty()}"))
            }
            "GET /webapi/Layout/GetLayoutTemplateData" -> data["layoutTemplates"].asJsonObject[q["key"].orEmpty()] ?: JsonArray()
            "POST /webapi/ThirdParty/GetThirdpartyMemberRegisterStatusWithToken" -> registerStatus(form["token"].orEmpty())
            "POST /webapi/ThirdParty/AuthSessionLogin" -> sessions.remove(form["token"])?.let { signIn(b.member("memberCode", it)!!) }
                ?: mapOf("ReturnCode" to "API0002", "Message" to "Session expired, log in again", "Data" to null)
            "POST /webapi/ThirdParty/RegisterWithPhone" -> register(form["token"], form["cellPhone"].orEmpty())
            "POST /webapi/Member/Register" -> registerWithPassword(form)
            "POST /webapi/Member/ResetPassword" -> resetPassword(form["memberCode"], form["password"].orEmpty())
            else -> null
        }
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }.associate {
        val (k, v) = it.split('=', limit = 2)
        k to URLDecoder.decode(v, "UTF-8")
    }

    private fun registerStatus(token: String): Any {
        val account = data["thirdPartyAccounts"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["token"].asString == token }
            ?: return mapOf("ReturnCode" to "API3243", "Message" to "Unknown account, authorize again", "Data" to null)
        return when {
            account["status"].asString == "revoked" -> mapOf("ReturnCode" to "API3243", "Message" to "The shop's access was revoked, authorize again", "Data" to null)
            account["status"].asString == "suspended" -> mapOf("ReturnCode" to "API3249", "Message" to "This membership is suspended", "Data" to null)
            account["memberCode"].isJsonNull -> {
                val registerToken = "reg-" + UUID.randomUUID()
                registerTokens[registerToken] = account
                mapOf("ReturnCode" to "API3242", "Message" to "", "Data" to mapOf("Token" to registerToken, "IsNewRegistered" to false))
            }
            else -> {
                val session = "sess-" + UUID.randomUUID()
                sessions[session] = account["memberCode"].asString
                mapOf("ReturnCode" to "API3241", "Message" to "", "Data" to mapOf("Token" to session, "IsNewRegistered" to (account["newRegistered"]?.asBoolean == true)))
            }
        }
    }

    private fun register(token: String?, cellPhone: String): Any {
        val account = registerTokens[token] ?: return mapOf("ReturnCode" to "API0002", "Message" to "Log in with the third party again", "Data" to null)
        if (b.member("cellPhone", cellPhone) != null) return mapOf("ReturnCode" to "API0002", "Message" to "This cell phone is a member's already", "Data" to null)
        val id = b.members().maxOf { it["memberId"].asInt } + 1
        val member = JsonObject().apply {
            addProperty("memberId", id); addProperty("memberCode", "M$id"); addProperty("name", ""); addProperty("cellPhone", cellPhone)
            add("cards", JsonArray()); add("favorites", JsonArray()); add("notifyProfiles", JsonArray())
        }
        b.shop["members"].asJsonArray.add(member)
        registerTokens.remove(token)
        account.addProperty("memberCode", "M$id")
        account.addProperty("newRegistered", true)
        return signIn(member)
    }

    /**
     * A new member with a password: the member terms must be agreed to, the password keep the rule
     * and the cell phone be no member's ("API0002" otherwise).
     */
    private fun registerWithPassword(form: Map<String, String>): Any {
        val rule = data["passwordRule"].asJsonObject
        val password = form["password"].orEmpty()
        val cellPhone = form["cellPhone"].orEmpty()
        val refusal = when {
            form["termsAgreed"] != "true" -> "Agree to the member terms to register"
            password.length !in rule["min"].asInt..rule["max"].asInt -> "The password needs ${rule["min"].asInt} to ${rule["max"].asInt} characters"
            b.member("cellPhone", cellPhone) != null -> "This cell phone is a member's already"
            else -> null
        }
        if (refusal != null) return mapOf("ReturnCode" to "API0002", "Message" to refusal, "Data" to null)
        val id = b.members().maxOf { it["memberId"].asInt } + 1
        val member = JsonObject().apply {
            addProperty("memberId", id); addProperty("memberCode", "M$id"); addProperty("name", ""); addProperty("cellPhone", cellPhone)
            add("cards", JsonArray()); add("favorites", JsonArray()); add("notifyProfiles", JsonArray())
        }
        b.shop["members"].asJsonArray.add(member)
        member.addProperty("password", password)
        member.addProperty("newsAgreed", form["newsAgreed"] == "true")
        member.addProperty("device", form["deviceModel"].orEmpty())
        return signIn(member)
    }

    private fun resetPassword(memberCode: String?, password: String): Any {
        val member = b.member("memberCode", memberCode) ?: return b.memberNotFound()
        val rule = data["passwordRule"].asJsonObject
        if (password.length !in rule["min"].asInt..rule["max"].asInt) {
            return mapOf("ReturnCode" to "API0002", "Message" to "The password needs ${rule["min"].asInt} to ${rule["max"].asInt} characters", "Data" to null)
        }
        member.addProperty("password", password)
        member.addProperty("mustResetPassword", false)
        return b.ok(null)
    }

    private fun signIn(member: JsonObject): Any {
        b.shop.addProperty("signedInMemberCode", member["memberCode"].asString)
        return b.ok(mapOf("MemberCode" to member["memberCode"].asString, "MemberId" to member["memberId"].asLong))
    }
}
