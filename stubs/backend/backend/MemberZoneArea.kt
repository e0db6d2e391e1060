// Part of the stand-in shop backend (see ShopBackend.kt): the member zone's web API, answered for
// the signed-in member from the shop's members and stubs/backend/memberzone.json.
package backend

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.math.RoundingMode

class MemberZoneArea(private val b: ShopBackend) : BackendArea {
    private val shop get() = b.shop
    private val zone get() = shop["memberZone"].asJsonObject

    /** The signed-in member and their part of the member zone data. */
    private fun member(): Pair<JsonObject, JsonObject> {
        val m = b.signedIn()
        return m to zone["members"].asJsonObject[m["memberCode"].asString].asJsonObject
    }

    private fun code(rc: String, message: String) = mapOf("ReturnCode" to rc, "Message" to message, "Data" to null)

    override fun route(method: String, path: String, q: Map<String, String>, body: String): Any? {
        if (!path.startsWith("/webapi/VipMember/") && !path.startsWith("/webapi/Crm/") && !path.startsWith("/webapi/Line/Get") &&
            !path.startsWith("/webapi/Line/Bind") && path != "/webapi/TradesOrder/GetShippingStatus" &&
            path != "/webapi/Member/InsertOrUpdateCarrierCode" && !path.contains("MemberPhoto")
        ) return null
        val (m, mz) = member()
        return when ("$method $path") {
            "GET /webapi/VipMember/GetVipMemberData" -> b.ok(vipMemberData(m, mz))
            "GET /webapi/VipMember/GetVipMemberDisplaySettings" -> b.ok(zone["displaySettings"])
            "GET /webapi/VipMember/GetVipMemberDisplayLink" -> b.ok(zone["displayLinks"])
            "GET /webapi/VipMember/GetMemberZoneSettings" -> b.ok(zone["settings"])
            "GET /webapi/VipMember/GetPresentStatus" -> mz["presents"].asJsonObject[q["presenttype"]]
                ?.let { b.ok(mapOf("EnablePresentBtn" to it.asBoolean)) } ?: code("API0002", "Unknown present ${q["presenttype"]}")
            "GET /webapi/VipMember/GetMembershipCardInfo" -> b.ok(membershipCard(m, mz))
            "GET /webapi/VipMember/GetTotalBalancePoint" -> totalPoints(m).let { b.ok(mapOf("totalBalancePoint" to it, "pointsToDollars" to dollars(it))) }
            "GET /webapi/VipMember/GetStoreCreditAccount" -> b.ok(mapOf("balance" to mz["storeCredit"]))
            "GET /webapi/VipMember/GetFullCostGift" -> mz["fullCostGift"]?.takeUnless { it.isJsonNull }
                ?.let { b.ok(it) } ?: code("API0002", "No running campaign")
            "GET /webapi/VipMember/GetEmployeeReferralInfo" -> b.ok(mz["referral"])
            "GET /webapi/VipMember/GetRegistrationSettingMember" -> b.ok(mapOf(
                "Name" to m["name"].asString,
                "Birthday" to mz["birthday"].takeUnless { it.isJsonNull }?.asString,
                "registrationSettingEntity" to zone["registrationSetting"],
            ))
            "POST /webapi/VipMember/UpdateVipMemberRegistration" -> updateRegistration(mz, body, q)
            "GET /webapi/Crm/GetMemberTierData" -> mz["tier"]?.takeUnless { it.isJsonNull }?.let { b.ok(it) } ?: code("API0003", "No tier")
            "GET /webapi/Crm/GetShopMemberCard" -> mz["tier"]?.takeUnless { it.isJsonNull }?.let { tier ->
                zone["shopMemberCards"].asJsonArray.map { it.asJsonObject }
                    .firstOrNull { it["MemberCardId"].asInt == tier.asJsonObject["MemberCardId"].asInt }?.let { b.ok(it) }
            } ?: code("API0003", "No tier")
            "GET /webapi/Crm/GetMemberPromotion" -> b.ok(zone["promotions"])
            "GET /webapi/TradesOrder/GetShippingStatus" -> b.ok(mz["shipping"])
            "GET /webapi/Line/GetLineBindingStatus" -> b.ok(!mz["lineUserId"].isJsonNull)
            "GET /webapi/Line/GetLineJoiningRewardInfo" -> b.ok(zone["lineJoiningReward"])
            "POST /webapi/Line/BindLineAccount" -> bindLine(mz, q.getValue("lineuserid"))
            "POST /webapi/Member/InsertOrUpdateCarrierCode" -> setCarrierCode(q.getValue("memberid").toInt(), q.getValue("carriercode"))
            "POST /webapi/Member/StartUploadMemberPhoto" -> setPhoto(q.getValue("memberid").toInt(), q.getValue("photopath"))
            "POST /webapi/Member/RemoveMemberPhoto" -> setPhoto(q.getValue("memberid").toInt(), "")
            else -> null
        }
    }

    private fun vipMemberData(m: JsonObject, mz: JsonObject): Any = JsonObject().apply {
        add("vipMemberInfo", JsonObject().apply {
            addProperty("memberId", m["memberId"].asInt)
            addProperty("name", m["name"].asString)
            addProperty("memberCode", m["memberCode"].asString)
            addProperty("cellPhone", m["cellPhone"].asString)
            addProperty("birthday", mz["birthday"].takeUnless { it.isJsonNull }?.asString)
            addProperty("photoUrl", mz["photoUrl"].asString)
            addProperty("carrierCode", mz["carrierCode"].asString)
        })
        add("vipShopMemberCard", mz["vipShopMemberCard"])
        add("vipMember", mz["vipMember"])
        add("stickerPointInfo", mz["stickerPointInfo"])
        add("tradesInfo", mz["tradesInfo"])
        add("vipMemberCustomRuleList", mz["customRules"])
    }

    private fun totalPoints(m: JsonObject): Int = m["cards"].asJsonArray.sumOf { it.asJsonObject["points"].asInt }

    /** What [points] are worth at the shop's rate (points for one dollar). */
    private fun dollars(points: Int): BigDecimal =
        BigDecimal(points).divide(BigDecimal(zone["pointsPerDollar"].asInt), 0, RoundingMode.DOWN)

    private fun membershipCard(m: JsonObject, mz: JsonObject): Any {
        val points = totalPoints(m)
        return mapOf(
            "name" to mz["vipShopMemberCard"].asJsonObject["name"].asString,
            "level" to mapOf("imagePath" to mz["vipShopMemberCard"].asJsonObject["imagePath"].asString),
            "totalPoint" to points,
            "pointsToDollars" to dollars(points),
            "stickerPoint" to mz["stickerPointInfo"].asJsonObject["stickerPoint"].asInt,
        )
    }

    /** Binds [lineUserId] to the signed-in member; a LINE account bound to another member is refused. */
    private fun bindLine(mz: JsonObject, lineUserId: String): Any {
        val others = zone["members"].asJsonObject.entrySet().map { it.value.asJsonObject }.filter { it !== mz }
        if (others.any { it["lineUserId"].takeUnless { v -> v.isJsonNull }?.asString == lineUserId }) {
            return code("API0002", "This LINE account is bound to another member")
        }
        mz.addProperty("lineUserId", lineUserId)
        return b.ok(null)
    }

    private fun zoneOf(memberId: Int): JsonObject? = b.member("memberId", memberId.toString())
        ?.let { zone["members"].asJsonObject[it["memberCode"].asString]?.asJsonObject }

    /** Sets the member's e-invoice carrier code; an empty code removes it. */
    private fun setCarrierCode(memberId: Int, carrierCode: String): Any {
        val mz = zoneOf(memberId) ?: return b.memberNotFound()
        if (carrierCode.isNotEmpty() && !Regex("^/[0-9A-Z.+-]{7}$").matches(carrierCode)) return code("API0002", "Invalid carrier code")
        mz.addProperty("carrierCode", carrierCode)
        return b.ok(null)
    }

    private fun setPhoto(memberId: Int, photoPath: String): Any {
        val mz = zoneOf(memberId) ?: return b.memberNotFound()
        mz.addProperty("photoUrl", photoPath)
        return b.ok(null)
    }

    /**
     * Saves the member's VIP registration sent in [body], with the four option switches of [q]; a
     * birthday already set can't change.
     */
    private fun updateRegistration(mz: JsonObject, body: String, q: Map<String, String>): Any {
        val data = JsonParser.parseString(body.ifEmpty { "{}" }).asJsonObject
        val birthday = data["Birthday"]?.takeUnless { it.isJsonNull }?.asString
        if (birthday != null && mz["birthday"] !is JsonNull && mz["birthday"].asString != birthday) {
            return code("API0002", "The birthday is already set")
        }
        if (birthday != null) mz.addProperty("birthday", birthday)
        mz.add("registrationOptions", JsonObject().apply {
            (1..4).forEach { addProperty("option$it", q["option$it"].toBoolean()) }
        })
        return b.ok(null)
    }
}
