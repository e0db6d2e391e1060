// Part of the stand-in shop backend (see ShopBackend.kt): the coupon endpoints.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Coupons (coupon.json "coupons"), the members' coupons ("memberCoupons" by member code) and the
 * points they cost, taken from and given back to the member's default card. Collecting is done
 * for the signed-in member; the other member calls name the member by its code (memberKey).
 */
class CouponArea(private val b: ShopBackend) : BackendArea {
    override fun route(method: String, path: String, q: Map<String, String>, body: String): Any? = with(b) {
        when ("$method $path") {
            "GET /webapi/ECoupon/GetECouponDetail" -> ok(coupon(q.long("ecouponid")))
            "GET /webapi/ECoupon/GetECouponList" -> ok(coupons().filter { c ->
                val now = System.currentTimeMillis()
                !c["TypeDef"].asString.equals("hidden", true) && now in c["StartDateTime"].asLong..c["EndDateTime"].asLong &&
                    (q["tag"] != "shipping" || c["TypeDef"].asString.equals("shipping", true)) &&
                    (q["tag"] != "point" || c["ExchangePoint"].asInt > 0)
            })
            "POST /webapi/ECoupon/GetMemberECouponStatusList" -> ok(mapOf("List" to heldWithCoupon(signedIn()["memberCode"].asString).filter { (h, c) ->
                !h["IsUsed"].asBoolean && System.currentTimeMillis() <= c["UsingEndDateTime"].asLong
            }.map { (h, c) -> status(h, c) }))
            "GET /webapi/ECoupon/GetMemberECouponHistoryList" -> b.member("memberCode", q["memberkey"])?.let {
                ok(heldWithCoupon(q["memberkey"]).filter { (h, c) -> h["IsUsed"].asBoolean || System.currentTimeMillis() > c["UsingEndDateTime"].asLong }
                    .map { (h, c) -> status(h, c) })
            } ?: memberNotFound()
            "GET /webapi/ECoupon/GetMemberECouponStatus" -> ok(status(q["memberkey"], q.long("ecouponid")))
            "POST /webapi/ECoupon/SetMemberECouponByECouponId" -> collect(q.long("ecouponid"))
            "POST /webapi/ECoupon/RefundECouponExchangePoint" -> refund(q["memberkey"], q.long("memberecouponid"))
            "POST /webapi/ECoupon/ExchangePointCoupon" -> exchange(q["memberkey"], q.long("ecouponid"), q["storeid"]?.toInt())
            "GET /webapi/ECoupon/GetNormalCoupon" -> ok(held(q["memberkey"]).map { it.asJsonObject }
                .firstOrNull { it["ECouponId"].asLong == q.long("ecouponid") }?.let { mapOf("Code" to it["NormalCode"]?.asString) })
            "GET /webapi/ECoupon/GetRefundECouponExchangePointEnabled" -> ok(mapOf("IsEnabled" to shop["couponRefundEnabled"].asBoolean))
            "POST /webapi/Location/GetLocationDetailList" -> {
                val ids = JsonParser.parseString(body).asJsonObject["LocationIds"].asJsonArray.map { it.asInt }
                ok(shop["stores"].asJsonArray.map { it.asJsonObject }.filter { it["storeId"].asInt in ids }.map {
                    mapOf("Id" to it["storeId"].asInt, "Name" to it["storeName"].asString, "OuterLocationCode" to "S${it["storeId"].asInt}")
                })
            }
            "GET /webapi/ECoupon/GetECouponProductCategoryList" -> ok(couponCategories(q.long("ecouponid")))
            "GET /webapi/ECoupon/GetECouponProductList" -> {
                val categoryId = q["categoryid"]?.toInt() ?: 0
                val all = couponSalePages(q.long("ecouponid")).filter { categoryId == 0 || categoryOf(it["id"].asInt) == categoryId }
                val start = q["startindex"]?.toInt() ?: 0
                val count = q["maxcount"]?.toInt() ?: 20
                ok(mapOf("totalCount" to all.size, "productList" to all.drop(start).take(count).map {
                    mapOf("salePageId" to it["id"].asInt, "title" to it["title"].asString, "price" to it["price"].asBigDecimal,
                        "suggestPrice" to it["suggestPrice"].asBigDecimal, "picUrl" to it["picUrl"]?.asString,
                        "isSoldOut" to it["isSoldOut"].asBoolean)
                }))
            }
            "GET /api2/Loyalty/GetLoyaltyPoints" -> ok(defaultCard(q["membercardcode"]?.let { cardOf(it)?.first } ?: signedIn())["points"].asInt)
            else -> null
        }
    }

    /** The sale pages coupon [id] can be used on (coupon.json "couponSalePages"). */
    private fun couponSalePages(id: Long): List<JsonObject> {
        val ids = b.shop["couponSalePages"].asJsonObject[id.toString()]?.asJsonArray?.map { it.asInt } ?: emptyList()
        return ids.mapNotNull { b.salePage(it) }
    }

    private fun categoryOf(salePageId: Int): Int? =
        b.shop["categoryPages"]?.asJsonArray?.map { it.asJsonObject }?.firstOrNull { it["salePageId"].asInt == salePageId }?.get("categoryId")?.asInt

    /** "All" (id 0) and each category holding one of the coupon's sale pages; none without any. */
    private fun couponCategories(id: Long): List<Map<String, Any>> {
        val pages = couponSalePages(id)
        if (pages.isEmpty()) return emptyList()
        val ids = pages.mapNotNull { categoryOf(it["id"].asInt) }.toSet()
        return listOf(mapOf<String, Any>("id" to 0, "name" to "All")) + b.shop["categories"].asJsonArray.map { it.asJsonObject }
            .filter { it["id"].asInt in ids }.map { mapOf("id" to it["id"].asInt, "name" to it["name"].asString) }
    }

    private fun coupons(): List<JsonObject> = b.shop["coupons"].asJsonArray.map { it.asJsonObject }

    private fun coupon(id: Long): JsonObject? = coupons().firstOrNull { it["Id"].asLong == id }

    /** The coupons member [code] holds, each with the coupon it is of, newest first. */
    private fun heldWithCoupon(code: String?): List<Pair<JsonObject, JsonObject>> =
        held(code).map { it.asJsonObject }.mapNotNull { h -> coupon(h["ECouponId"].asLong)?.let { h to it } }.reversed()

    private fun status(held: JsonObject, coupon: JsonObject) = mapOf(
        "ECouponId" to coupon["Id"].asLong,
        "MemberECouponId" to held["MemberECouponId"].asLong,
        "IsCollected" to true,
        "IsUsed" to held["IsUsed"].asBoolean,
        "ExchangeLocationId" to held["ExchangeLocationId"].asInt,
        "HasNormalCoupon" to held["HasNormalCoupon"].asBoolean,
        "ECoupon" to coupon,
    )

    /** The coupons member [code] holds; a member without any gets an empty list to add to. */
    private fun held(code: String?): JsonArray {
        val all = b.shop["memberCoupons"].asJsonObject
        if (code.isNullOrEmpty()) return JsonArray()
        return all[code]?.asJsonArray ?: JsonArray().also { all.add(code, it) }
    }

    private fun status(code: String?, couponId: Long): Any {
        val mine = held(code).map { it.asJsonObject }.firstOrNull { it["ECouponId"].asLong == couponId }
        return mapOf(
            "ECouponId" to couponId,
            "MemberECouponId" to mine?.get("MemberECouponId")?.asLong,
            "IsCollected" to (mine != null),
            "IsUsed" to (mine?.get("IsUsed")?.asBoolean ?: false),
            "ExchangeLocationId" to (mine?.get("ExchangeLocationId")?.asInt ?: 0),
            "HasNormalCoupon" to (mine?.get("HasNormalCoupon")?.asBoolean ?: false),
        )
    }

    private fun refused(message: String) = mapOf("ReturnCode" to "API0002", "Message" to message, "Data" to null)

    private fun collect(couponId: Long): Any {
        val coupon = coupon(couponId) ?: return refused("No such coupon")
        val now = System.currentTimeMillis()
        val mine = held(b.signedIn()["memberCode"].asString)
        return when {
            now < coupon["StartDateTime"].asLong -> refused("Collection has not started")
            now > coupon["EndDateTime"].asLong -> refused("Collection has ended")
            coupon["ExchangePoint"].asInt > 0 -> refused("This coupon is exchanged for points")
            mine.any { it.asJsonObject["ECouponId"].asLong == couponId } -> refused("You have already collected this coupon")
            else -> {
                mine.add(memberCoupon(couponId, 0, 0))
                b.ok(mapOf("message" to "Collected ${coupon["Name"].asString}"))
            }
        }
    }

    private fun exchange(code: String?, couponId: Long, storeId: Int?): Any {
        val coupon = coupon(couponId) ?: return refused("No such coupon")
        val member = b.member("memberCode", code) ?: return b.memberNotFound()
        val card = defaultCard(member)
        val cost = coupon["ExchangePoint"].asInt
        if (card["points"].asInt < cost) return refused("Not enough points")
        card.addProperty("points", card["points"].asInt - cost)
        val made = memberCoupon(couponId, storeId ?: 0, cost)
        held(code).add(made)
        return mapOf("ReturnCode" to "API0001", "Message" to "Exchanged $cost points", "Data" to mapOf("MemberECouponId" to made["MemberECouponId"].asLong))
    }

    private fun refund(code: String?, memberCouponId: Long): Any {
        val member = b.member("memberCode", code) ?: return b.memberNotFound()
        val mine = held(code)
        val held = mine.map { it.asJsonObject }.firstOrNull { it["MemberECouponId"].asLong == memberCouponId }
            ?: return refused("No such member coupon")
        if (held["IsUsed"].asBoolean || held["PointsPaid"].asInt <= 0) return refused("This coupon can't be refunded")
        mine.remove(held)
        val card = defaultCard(member)
        card.addProperty("points", card["points"].asInt + held["PointsPaid"].asInt)
        return b.ok(null)
    }

    private fun memberCoupon(couponId: Long, locationId: Int, pointsPaid: Int) = JsonObject().apply {
        val id = b.shop["couponNextMemberECouponId"].asLong
        b.shop.addProperty("couponNextMemberECouponId", id + 1)
        addProperty("MemberECouponId", id)
        addProperty("ECouponId", couponId)
        addProperty("IsUsed", false)
        addProperty("ExchangeLocationId", locationId)
        addProperty("HasNormalCoupon", false)
        addProperty("PointsPaid", pointsPaid)
    }

    private fun defaultCard(member: JsonObject): JsonObject =
        member["cards"].asJsonArray.map { it.asJsonObject }.first { it["isDefault"].asBoolean }
}
