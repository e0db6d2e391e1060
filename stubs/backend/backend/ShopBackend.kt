// Stand-in for the shop's backend (web API, CDN API and GraphQL BFF), which can't be had: one HTTPS
// server on loopback that serves one shop from a data file and answers from it.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.io.FileOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore

/**
 * Serves the shop in [dataFile] on https://127.0.0.1:port with a certificate made at start. [start]
 * makes the JVM trust that certificate (javax.net.ssl.trustStore) and points the app's settings
 * (shop.id, shop.apiHost, shop.cdnHost) at the server. POSTs change the shop's state in memory.
 */
class ShopBackend(dataFile: File = File("stubs/backend/shop.json")) {
    /** The shop: [dataFile] with the top-level entries of the areas' data files beside it. */
    internal val shop: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject.also { shop ->
        dataFile.absoluteFile.parentFile.listFiles { f -> f.name.endsWith(".json") && f.name != dataFile.name }.orEmpty()
            .sorted().forEach { f -> JsonParser.parseString(f.readText()).asJsonObject.entrySet().forEach { (k, v) -> shop.add(k, v) } }
    }
    internal val gson: Gson = GsonBuilder().serializeNulls().create()
    private lateinit var server: HttpsServer
    private val carts = mutableMapOf<String, MutableList<JsonObject>>()
    private val persistedQueries = mutableSetOf<String>()
    internal var cartId: String? = null

    /** The areas' endpoints (the *Area.kt files beside this one), asked in turn for what this class doesn't serve. */
    private val areas: List<BackendArea> = listOf(
        SidebarArea(this),
        MemberCardsArea(this),
        MemberZoneArea(this),
        CouponArea(this),
        ProductCardArea(this),
        CatalogArea(this),
        WalletArea(this),
        BrandArea(this),
        ProductArea(this),
        SearchArea(this),
        CmsArea(this),
        O2OArea(this),
        TelriNexArea(this),
        CheckoutArea(this),
        LoginArea(this),
        DesignCloudArea(this),
    )

    /** The area of [type], for a test to read what it sent (a verify code). */
    internal fun <T : BackendArea> area(type: Class<T>): T = areas.filterIsInstance(type).first()

    val host: String get() = "127.0.0.1:${server.address.port}"

    /** Takes the place of the backend started before, on its port with its certificate. */
    fun start(): ShopBackend {
        running?.stop()
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0)
        port = server.address.port
        running = this
        server.httpsConfigurator = HttpsConfigurator(HandshakeCertificates.Builder().heldCertificate(cert).build().sslContext())
        server.createContext("/") { handle(it) }
        areas.forEach { area -> area.contexts().forEach { (path, handler) -> server.createContext(path, handler) } }
        server.start()
        trust(cert)
        System.setProperty("shop.id", shop["shopId"].asString)
        System.setProperty("shop.apiHost", host)
        System.setProperty("shop.cdnHost", host)
        System.setProperty("shop.walletPublishableKey", shop["wallet"].asJsonObject["publishableKey"].asString)
        return this
    }

    fun stop() = server.stop(0)

    companion object {
        // The app builds some clients once (ShoppingCartApi, GraphQLClients) with the host and trust it
        // sees first, so every backend of a run answers on one port with one certificate.
        private val cert: HeldCertificate by lazy { HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build() }
        private var running: ShopBackend? = null
        private var port = 0
    }

    private fun trust(cert: HeldCertificate) {
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        store.setCertificateEntry("shop-backend", cert.certificate)
        val file = File.createTempFile("shop-backend", ".p12").apply { deleteOnExit() }
        FileOutputStream(file).use { store.store(it, "changeit".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    private fun handle(ex: HttpExchange) {
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            k.lowercase() to URLDecoder.decode(v, "UTF-8")
        }
        val body = ex.requestBody.readBytes().decodeToString()
        val cookie = ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }.map { it.trim() }
            .firstOrNull { it.startsWith("cartId=") }?.substringAfter('=')
        val answer: Any? = synchronized(shop) {
            cartId = cookie
            route(ex.requestMethod, ex.requestURI.path, query, body).also {
                if (cartId != cookie) ex.responseHeaders.add("Set-Cookie", "cartId=$cartId; Path=/")
            }
        }
        val bytes = (if (answer == null) "{\"Message\":\"Not found\"}" else gson.toJson(answer)).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(if (answer == null) 404 else 200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: String, q: Map<String, String>, body: String): Any? {
        val json by lazy { JsonParser.parseString(body).asJsonObject }
        if (path.startsWith("/webapi/") || path.startsWith("/cdn/")) {
            // The cart API names the shop in its request body.
            val shopId = q["shopid"] ?: runCatching { json["ShopId"].asString }.getOrNull()
            if (shopId != shop["shopId"].asString) return mapOf("ReturnCode" to "API0003", "Message" to "Shop not found")
        }
        return when ("$method $path") {
            "GET /webapi/Member/GetComplexMemberInfo" -> complexMemberInfo(q.int("memberid"))
            "POST /webapi/MemberCard/SetDefaultMemberCard" -> setDefaultCard(json["MemberCardCode"].asString)
            "POST /webapi/MemberCard/TransferPoint" ->
                transferPoint(json["OriginMemberCardCode"].asString, json["DestinationMemberCardCode"].asString)
            "GET /webapi/RewardPoint/GetMemberRewardPoint" -> memberRewardPoint(q.int("activityid"))
            "GET /webapi/Album/GetAlbumList" -> albumList(q.int("pageindex"), q.int("pagesize"))
            "GET /cdn/StoreStock/GetStoreStockByCity" -> storeStock(q.long("skuid")) { it["cityId"].asInt == q.int("cityid") }
            "GET /cdn/StoreStock/GetStoreStockByArea" -> storeStock(q.long("skuid")) { it["areaId"].asInt == q.int("areaid") }
            "GET /cdn/StoreStock/GetOverseaStoreStock" -> storeStock(q.long("skuid")) { it["overseas"].asBoolean }
            "GET /cdn/StoreStock/GetStoreStockDescription" -> ok(mapOf("Content" to shop["stockDescription"].asString))
            "GET /cdn/MemberCollection/GetMemberCollectionIds" -> member("memberCode", q["membercode"])
                ?.let { m -> ok(m["favorites"].asJsonArray.map { it.asString }) } ?: memberNotFound()
            "GET /webapi/Line/GetLineBindingPrivacyPolicy" -> shop["linePrivacyPolicies"].asJsonObject[q["mode"]]
                ?.let { ok(it.asString) } ?: mapOf("ReturnCode" to "API0002", "Message" to "No privacy policy for mode ${q["mode"]}")
            "POST /webapi/Notify/UpdateNotifyProfile" -> updateNotifyProfile(json["APPPushProfileList"].asJsonArray.map { it.asJsonObject })
            "GET /webapi/Shop/GetShopMessage" -> ok(shop["shopMessage"])
            "GET /webapi/Shop/GetShopStatus" -> ok(shop["shopStatus"])
            "POST /webapi/ShoppingCart/AddToShoppingCart" -> addToCart(json)
            "GET /webapi/ShoppingCart/GetShoppingCart" -> ok(cartOf(cartId))
            "POST /graphql" -> graphQl(json)
            // The CDN's GraphQL client sends queries as GET with the request in the query string.
            "GET /graphql" -> graphQl(JsonObject().apply {
                // Only operationName and variables are read from the query string. In the
                // persisted-query protocol a GET request carries its hash in an extensions
                // parameter, which this stub never reads, so a GET request never meets the
                // PersistedQueryNotFound check.
                q["operationname"]?.let { addProperty("operationName", it) }
                q["variables"]?.let { add("variables", JsonParser.parseString(it)) }
            })
            else -> areas.firstNotNullOfOrNull { it.route(method, path, q, body) }
        }
    }

    internal fun Map<String, String>.int(name: String) = getValue(name).toInt()
    internal fun Map<String, String>.long(name: String) = getValue(name).toLong()

    internal fun ok(data: Any?) = mapOf("ReturnCode" to "API0001", "Message" to "", "Data" to data)

    internal fun memberNotFound() = mapOf("ReturnCode" to "API0002", "Message" to "Member not found", "Data" to null)

    internal fun members(): List<JsonObject> = shop["members"].asJsonArray.map { it.asJsonObject }

    internal fun member(field: String, value: String?): JsonObject? = members().firstOrNull { it[field].asString == value }

    internal fun signedIn(): JsonObject = member("memberCode", shop["signedInMemberCode"].asString)!!

    internal fun cardOf(code: String): Pair<JsonObject, JsonObject>? = members().firstNotNullOfOrNull { m ->
        m["cards"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["code"].asString == code }?.let { m to it }
    }

    private fun complexMemberInfo(memberId: Int): Any {
        val m = member("memberId", memberId.toString()) ?: return memberNotFound()
        val cards = m["cards"].asJsonArray.map {
            val c = it.asJsonObject
            mapOf("Code" to c["code"].asString, "Points" to c["points"].asInt, "IsDefault" to c["isDefault"].asBoolean)
        }
        return ok(mapOf("MemberId" to memberId, "Name" to m["name"].asString, "CellPhone" to m["cellPhone"].asString, "MemberCards" to cards))
    }

    private fun setDefaultCard(code: String): Any {
        val (m, card) = cardOf(code) ?: return mapOf("ReturnCode" to "API0002", "Message" to "Card not found")
        m["cards"].asJsonArray.forEach { it.asJsonObject.addProperty("isDefault", it === card) }
        return mapOf("ReturnCode" to "API0001", "Message" to "")
    }

    /** Moves all points of the origin card to another card of the same member. */
    private fun transferPoint(from: String, to: String): Any {
        val origin = cardOf(from)
        val destination = cardOf(to)
        if (origin == null || destination == null || origin.first !== destination.first || from == to ||
            origin.second["points"].asInt <= 0
        ) {
            return mapOf("ReturnCode" to "API0002", "Message" to "Points can't be transferred")
        }
        val points = origin.second["points"].asInt
        destination.second.addProperty("points", destination.second["points"].asInt + points)
        origin.second.addProperty("points", 0)
        return mapOf("ReturnCode" to "API0001", "Message" to "")
    }

    /** Sets the signed-in member's switches of the types sent; an unknown type changes nothing. */
    private fun updateNotifyProfile(sent: List<JsonObject>): Any {
        val profiles = signedIn()["notifyProfiles"].asJsonArray.map { it.asJsonObject }
        if (sent.any { p -> profiles.none { it["Type"] == p["Type"] } }) {
            return mapOf("ReturnCode" to "API0002", "Message" to "Unknown notify type", "Data" to mapOf("APPPushProfileList" to profiles))
        }
        sent.forEach { p -> profiles.first { it["Type"] == p["Type"] }.add("Switch", p["Switch"]) }
        return ok(mapOf("APPPushProfileList" to profiles))
    }

    private fun memberRewardPoint(activityId: Int): Any {
        val activity = shop["rewardActivities"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asInt == activityId }
            ?: return mapOf("ReturnCode" to "API0002", "Message" to "Activity not found")
        val points = activity["memberPoints"].asJsonObject[signedIn()["memberCode"].asString]?.asInt ?: 0
        return ok(mapOf("MemberRewardPoint" to points))
    }

    /** pageIndex counts from 0. */
    private fun albumList(pageIndex: Int, pageSize: Int): Any {
        val all = shop["albums"].asJsonArray.map { it.asJsonObject }
        val page = all.drop(pageIndex * pageSize).take(pageSize).map {
            mapOf("Id" to it["id"].asInt, "Title" to it["title"].asString, "PicUrl" to it["picUrl"].asString)
        }
        return ok(mapOf("TotalCount" to all.size, "List" to page))
    }

    private fun storeStock(skuId: Long, where: (JsonObject) -> Boolean): Any {
        val stores = shop["stores"].asJsonArray.map { it.asJsonObject }.filter(where).associateBy { it["storeId"].asInt }
        val list = shop["stock"].asJsonArray.map { it.asJsonObject }
            .filter { it["skuId"].asLong == skuId && it["storeId"].asInt in stores }
            .map { s ->
                val store = stores.getValue(s["storeId"].asInt)
                mapOf("StoreId" to store["storeId"].asInt, "StoreName" to store["storeName"].asString, "Qty" to s["qty"].asInt)
            }
        return ok(mapOf("StockList" to list))
    }

    /** Puts the quantity of a sale page into the session's cart (a new cart when there is none). */
    private fun addToCart(item: JsonObject): Any {
        val page = salePage(item["SalePageId"].asInt)
            ?: return mapOf("ReturnCode" to "API5102", "Message" to "Sale page not found")
        if (page["isSoldOut"].asBoolean) return mapOf("ReturnCode" to "API5103", "Message" to "${page["title"].asString} is sold out")
        val cart = carts.getOrPut(cartId ?: "cart${carts.size + 1}".also { cartId = it }) { mutableListOf() }
        val line = cart.firstOrNull { it["SalePageId"] == item["SalePageId"] && it["SaleProductSKUId"] == item["SaleProductSKUId"] }
        if (line == null) cart += item.deepCopy() else line.addProperty("Qty", line["Qty"].asInt + item["Qty"].asInt)
        return mapOf("ReturnCode" to "API5101", "Message" to "")
    }

    private fun cartOf(id: String?): Any {
        val lines = carts[id].orEmpty().map {
            val page = salePage(it["SalePageId"].asInt)!!
            mapOf("SalePageId" to page["id"].asInt, "Title" to page["title"].asString, "Qty" to it["Qty"].asInt, "Price" to page["price"].asInt)
        }
        return mapOf("LineList" to lines, "TotalQty" to lines.sumOf { it["Qty"] as Int }, "TotalPrice" to lines.sumOf { (it["Qty"] as Int) * (it["Price"] as Int) })
    }

    internal fun salePage(id: Int): JsonObject? = shop["salePages"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }

    /**
     * Under Apollo's automatic persisted queries, a server that gets a query together with a hash
     * checks that the hash is the query's SHA-256 before it keeps the hash. This stub keeps any
     * hash sent with a query without computing or comparing it, so after that the same hash alone
     * is accepted even if it is wrong.
     */
    private fun graphQl(request: JsonObject): Any {
        // Automatic persisted queries: a hash alone is answered only once its document has been sent.
        request["extensions"]?.asJsonObject?.getAsJsonObject("persistedQuery")?.get("sha256Hash")?.asString?.let { hash ->
            if (request.has("query")) persistedQueries += hash
            else if (hash !in persistedQueries) return mapOf("errors" to listOf(mapOf("message" to "PersistedQueryNotFound")))
        }
        val variables = request["variables"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        return when (val name = request["operationName"]?.asString) {
            "FavoriteList" -> {
                val shopId = variables["shopId"].asInt
                if (shopId != shop["shopId"].asInt) {
                    return mapOf("data" to mapOf("favoriteList" to null), "errors" to listOf(mapOf("message" to "Shop $shopId not found")))
                }
                val ids = signedIn()["favorites"].asJsonArray.map(JsonElement::getAsInt)
                val pages = shop["salePages"].asJsonArray.map { it.asJsonObject }.filter { it["id"].asInt in ids }
                mapOf("data" to mapOf("favoriteList" to pages))
            }
            // The Android app's remote config; none for another shop.
            "Android_remoteConfig_getSidebarRefereeToggle" -> mapOf("data" to mapOf("remoteConfig" to
                if (variables["shopId"].asInt != shop["shopId"].asInt) null
                else mapOf("__typename" to "AndroidRemoteConfig") + gson.fromJson(shop["androidRemoteConfig"], Map::class.java)))
            // Adds a sale page to the signed-in member's favourites or takes it out; true when it is one now.
            "ToggleFavorite" -> {
                val id = variables["salePageId"].asInt
                if (salePage(id) == null) return mapOf("data" to null, "errors" to listOf(mapOf("message" to "Sale page $id not found")))
                val favorites = signedIn()["favorites"].asJsonArray
                val added = favorites.none { it.asInt == id }
                if (added) favorites.add(id) else favorites.remove(favorites.first { it.asInt == id })
                mapOf("data" to mapOf("toggleFavorite" to added))
            }
            else -> areas.firstNotNullOfOrNull { it.graphQl(name, variables) }
                ?: mapOf("errors" to listOf(mapOf("message" to "Unknown operation $name")))
        }
    }
}
