// Part of the stand-in shop backend (see ShopBackend.kt): member cards, forgotten cards with their
// verify code, reward point activities. Its data is stubs/backend/membercards.json.
package backend

import com.google.gson.JsonObject

class MemberCardsArea(private val b: ShopBackend) : BackendArea {

    override fun route(method: String, path: String, q: Map<String, String>, body: String): Any? = with(b) {
        when ("$method $path") {
            "GET /webapi/RewardPoint/GetRewardPointList" -> member("memberId", q["memberid"])?.let { m ->
                ok(details().filter { d -> activity(d["id"].asInt)?.get("memberPoints")?.asJsonObject?.has(m["memberCode"].asString) == true }
                    .map { d -> mapOf("Id" to d["id"].asInt, "Title" to d["title"].asString, "StartDate" to date(d, "start"), "EndDate" to date(d, "end")) })
            } ?: memberNotFound()
            "GET /webapi/Activity/GetActivityDetail" -> details().firstOrNull { it["id"].asInt == q.int("activityid") }?.let { d ->
                ok(mapOf(
                    "Id" to d["id"].asInt, "Title" to d["title"].asString,
                    "StartDate" to date(d, "start"), "EndDate" to date(d, "end"),
                    "ExchangeStartDate" to date(d, "exchangeStart"), "ExchangeEndDate" to date(d, "exchangeEnd"),
                    "RewardPointGiftList" to d["gifts"].asJsonArray.map { it.asJsonObject }.sortedBy { it["point"].asInt }.map { g ->
                        mapOf("Id" to g["id"].asInt, "Name" to g["name"].asString, "ImageUrl" to g["imageUrl"].asString, "Point" to g["point"].asInt,
                            "BarCode" to g["barCode"].asString, "BarCodeTypeDef" to g["barCodeTypeDef"].asString)
                    },
                ))
            } ?: mapOf("ReturnCode" to "API0002", "Message" to "Activity not found")
            "GET /webapi/MemberCard/GetMemberCardOperationSettings" -> shop["memberCardOperationSettings"].asJsonObject.let { s ->
                ok(mapOf("IsMaintaining" to s["isMaintaining"].asBoolean, "Operations" to s["operations"].asJsonArray.map { it.asJsonObject }.map { o ->
                    mapOf("Type" to o["type"].asString, "ValidateRule" to o["validateRule"].asString, "SuffixCode" to o["suffixCode"].asString)
                }))
            }
            "POST /webapi/MemberCard/UnbindMemberCard" -> unbind(com.google.gson.JsonParser.parseString(body).asJsonObject["MemberCardCode"].asString)
            "POST /webapi/MemberCard/BindMemberCard" -> bind(com.google.gson.JsonParser.parseString(body).asJsonObject["MemberCardCode"].asString)
            "POST /webapi/MemberCard/SendForgottenMembershipCardVerifyCode" -> sendCode(phone(body))
            "POST /webapi/MemberCard/VerifyForgottenMembershipCardVerifyCode" -> verify(phone(body), q["verifycode"].orEmpty())
            "POST /webapi/MemberCard/GetForgottenMembershipCards" -> forgottenCards(phone(body))
            else -> null
        }
    }

    /** Takes a card off its member; the default card stays. */
    private fun unbind(code: String): Any {
        val (m, card) = b.cardOf(code) ?: return mapOf("ReturnCode" to "API0002", "Message" to "Card not found")
        if (card["isDefault"].asBoolean) return mapOf("ReturnCode" to "API0002", "Message" to "The default card can't be unbound")
        m["cards"].asJsonArray.remove(card)
        return b.ok(null)
    }

    /** Gives the signed-in member a forgotten card of theirs (by cell phone) that isn't bound yet. */
    private fun bind(code: String): Any {
        val member = b.signedIn()
        val card = b.shop["forgottenCards"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it["code"].asString == code && it["cellPhone"] == member["cellPhone"] && !it["bound"].asBoolean }
            ?: return mapOf("ReturnCode" to "API0002", "Message" to "Card can't be bound")
        card.addProperty("bound", true)
        member["cards"].asJsonArray.add(com.google.gson.JsonObject().apply {
            addProperty("code", code); addProperty("points", 0); addProperty("isDefault", false)
        })
        return b.ok(null)
    }

    private fun phone(body: String) = com.google.gson.JsonParser.parseString(body).asJsonObject["CellPhone"].asString

    /** The verify codes sent, by cell phone: the code, when it was sent, how many were sent, whether it held. */
    internal val codes = HashMap<String, JsonObject>()

    /** A new 4-digit code for [phone], up to the shop's number of sends. */
    private fun sendCode(phone: String): Any {
        val settings = b.shop["verifyCode"].asJsonObject
        val sent = codes[phone]?.get("sends")?.asInt ?: 0
        if (sent >= settings["maxSends"].asInt) return mapOf("ReturnCode" to "API0002", "Message" to "Too many codes sent")
        codes[phone] = JsonObject().apply {
            // The verify code is only printed to standard output here; no text message goes to the
            // phone.
            addProperty("code", String.format("%04d", java.util.Random().nextInt(10000)).also { println("SMS to $phone: your member card verify code is $it") })
            addProperty("sentAt", System.currentTimeMillis())
            addProperty("sends", sent + 1)
            addProperty("verified", false)
        }
        return b.ok(mapOf("CanResend" to (sent + 1 < settings["maxSends"].asInt), "CanVerifyByVoice" to settings["voice"].asBoolean))
    }

    /** The last code sent to [phone]; API0003 once its time is up. */
    private fun verify(phone: String, code: String): Any {
        val sent = codes[phone]?.takeIf { it["code"].asString == code }
            ?: return mapOf("ReturnCode" to "API0002", "Message" to "Wrong verify code")
        if (System.currentTimeMillis() - sent["sentAt"].asLong > b.shop["verifyCode"].asJsonObject["validSeconds"].asLong * 1000) {
            return mapOf("ReturnCode" to "API0003", "Message" to "Verify code expired")
        }
        sent.addProperty("verified", true)
        return b.ok(null)
    }

    /** The cards of a verified [phone] that no member holds yet. */
    private fun forgottenCards(phone: String): Any {
        if (codes[phone]?.get("verified")?.asBoolean != true) return mapOf("ReturnCode" to "API0002", "Message" to "Cell phone not verified")
        return b.ok(b.shop["forgottenCards"].asJsonArray.map { it.asJsonObject }
            .filter { it["cellPhone"].asString == phone && !it["bound"].asBoolean }
            .map { mapOf("Code" to it["code"].asString, "Title" to it["title"].asString, "CardImageUrl" to it["imageUrl"].asString) })
    }

    private fun details(): List<JsonObject> = b.shop["rewardDetails"].asJsonArray.map { it.asJsonObject }

    private fun activity(id: Int): JsonObject? = b.shop["rewardActivities"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }

    private fun date(d: JsonObject, name: String) = mapOf("timeLong" to d[name].asLong)
}
