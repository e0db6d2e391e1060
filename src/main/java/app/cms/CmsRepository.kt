/*
 * Fetches a CMS page as raw JSON through a Retrofit service built on first use and checks its
 * ReturnCode. Each entry of Modules becomes a list of CmsItem rows keyed by the module's Id, and a
 * module whose Type parseModule does not list is dropped. Small helpers turn nested JSON into
 * banners, buy-again items and product cards, and read a missing or JSON-null key as null.
 */
package app.cms

import app.api.ApiServiceLocator
import app.cms.item.ProductAItem
import app.cms.item.ProductBItem
import app.cms.item.ProductCItem
import app.cms.sections.SaleItemInfo
import app.datetime.DateTimeValue
import app.productcard2.ProductCardEntity
import boarditem.StaffBoardItem
import cmsitem.CateringOrderData
import cmsitem.CmsBuyAgainData
import cmsitem.CmsCateringOrdersData
import cmsitem.CmsStaffBoard
import cmsitem.CmsStaffBoardCardData
import cmsitem.CmsStaffBoardFooterData
import cmsitem.CmsTextModuleData
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsBlogContent
import com.torlanix.data.model.cms.model.data.CmsBlogItem
import com.torlanix.data.model.cms.model.data.CmsVideoInfo
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Retrofit
import x6.CmsBannerItem
import x6.CmsBlogItem2
import x6.CmsItem
import x6.CmsModuleItem
import java.math.BigDecimal

/**
 * Loads CMS pages from the web API and turns each module into the rows CmsAdapter shows. An
 * answer other than API0001 is thrown; a module of a kind the app does not know is skipped.
 */
class CmsRepository {
    /**
     * Built on the first getPage, with the host read from AppConfig at that moment; no converter
     * is added, so the service yields the raw ResponseBody.
     */
    private val service: CmsApiService by lazy {
        Retrofit.Builder()
            .baseUrl("https://${AppConfig.getHostName()}/")
            .client(ApiServiceLocator.getOkHttpClient())
            .build()
            .create(CmsApiService::class.java)
    }

    suspend fun getPage(pageType: PageType, pageId: String?, startIndex: Int, maxCount: Int): CmsPage {
        // The body is read whole into a string and parsed with org.json; text that is not a JSON
        // object throws JSONException.
        val answer = JSONObject(service.getPage(AppConfig.getShopId(), pageType.name, pageId, startIndex, maxCount).string())
        if (answer.optString("ReturnCode") != "API0001") {
            throw IllegalStateException("${answer.optString("ReturnCode")} ${answer.optString("Message")}")
        }
        // getJSONObject throws when Data is absent, so a success answer without Data also fails
        // the call.
        return parsePage(answer.getJSONObject("Data"))
    }

    companion object {
        fun parsePage(data: JSONObject): CmsPage {
            // A missing Modules array gives no modules; the kept modules stay in their order.
            val modules = data.optJSONArray("Modules").objects().mapNotNull { module ->
                parseModule(module)?.let { CmsModuleWrapper(module.optString("Id"), it) }
            }
            // Without TopMessage the notice is null, and an absent HasMore reads as false.
            return CmsPage(
                data.optString("Title"),
                data.optString("Description"),
                data.optJSONObject("TopMessage")?.let { TopMessageData(it.optString("Message"), it.str("LinkUrl")) },
                modules,
                data.optBoolean("HasMore"),
            )
        }

        /** The rows of one module, or null for a kind the app does not know. */
        fun parseModule(module: JSONObject): List<CmsItem>? {
            // TitleOn defaults to whether the module has a Title key, so a titled module shows its
            // title unless TitleOn says otherwise.
            val title = CmsTitle(module.str("Title"), module.optBoolean("TitleOn", module.has("Title")))
            // Without a Space object space is null; a Space without BackgroundColor gets #FFFFFF,
            // and any absent padding stays null.
            val space = module.optJSONObject("Space")?.let {
                CmsSpaceInfo(it.optString("BackgroundColor", "#FFFFFF"), it.str("SpacingSetting"), it.int("PaddingTop"), it.int("PaddingBottom"), it.int("PaddingLeft"), it.int("PaddingRight"))
            }
            // Both lambdas take the row's type number and build one row for the whole module; for
            // example, Carousel yields a single CmsBannerItem of type 0 that holds all Banners.
            val banners = { type: Int -> listOf(CmsBannerItem(type, module.optJSONArray("Banners").objects().map(::banner), space)) }
            val simple = { type: Int -> listOf(CmsModuleItem(type, title, module.str("Text"), module.str("LinkUrl"), module.optLong("EndTime"), space)) }
            // Parsed for every module whatever its Type; without Products this is empty, so a
            // product module without products yields no rows.
            val products = module.optJSONArray("Products").objects().map { product(it) }
            val tracking = RecommendProductTrackingInfo(label = title.title.orEmpty(), contentSource = module.optString("ContentSource"))
            // Type matching is exact and case-sensitive; any value not listed, an absent Type
            // included, returns null.
            return when (module.optString("Type")) {
                "Carousel" -> banners(0)
                "CarouselWithTwoImg" -> banners(1)
                "Columns1" -> banners(2)
                "Columns3" -> banners(3)
                "Columns4" -> banners(4)
                "CarouselConstraint" -> banners(5)
                "ColumnsProduct" -> banners(12)
                "Columns6" -> banners(23)
                "ProductA" -> products.map { ProductAItem(it, tracking) }
                "ProductB" -> products.map { ProductBItem(it, tracking) }
                "ProductC" -> products.map { ProductCItem(it, tracking) }
                "Title" -> simple(7)
                "Blog" -> listOf(CmsBlogItem2(title, CmsBlogContent(module.str("ImgUrl"), module.str("MediaType"), module.str("Text"), module.str("LinkUrl"), module.str("ContentTitle")), CmsBlogItem(CmsVideoInfo(module.str("VideoUrl")))))
                "Text" -> listOf(CmsTextModuleData(CmsTextModuleData.Detail(module.optString("Html"), module.str("Align")), title, space))
                "Countdown" -> simple(10)
                "Promotion" -> simple(11)
                "StaffBoard" -> {
                    // Without a Space object the board gets a default CmsSpaceInfo instead of
                    // null.
                    val board = CmsStaffBoard(
                        title,
                        module.optJSONArray("Boards").objects().map { StaffBoardItem(it.optString("Name"), it.str("Link"), it.str("ImgUrl")) },
                        module.str("FooterText"),
                        module.optJSONArray("Brands").objects().map { it.optString("Name") },
                        space ?: CmsSpaceInfo(),
                    )
                    // One staff board becomes two rows that share the same board object: the card
                    // and its footer.
                    listOf(CmsStaffBoardCardData(board), CmsStaffBoardFooterData(board))
                }
                "QuickEntry" -> simple(16)
                "Search" -> simple(17)
                "BuyAgain" -> listOf(CmsBuyAgainData(title, module.optJSONArray("Items").objects().map(::saleItem), space ?: CmsSpaceInfo()))
                "Reservation" -> simple(19)
                "CateringOrders" -> listOf(CmsCateringOrdersData(title, module.optJSONArray("Orders").objects().map { CateringOrderData(it.optString("Name"), it.str("OrderLink")) }))
                "MemberCard" -> simple(21)
                "Recommend" -> simple(26)
                else -> null
            }
        }

        /**
         * MaterialId is read with optString, so unlike the other fields it is never null.
         */
        private fun banner(it: JSONObject) =
            CmsBannerMaterial(it.str("ImgUrl"), it.str("NaviTargetUrl"), it.optString("MaterialId"), it.str("AltText"), it.str("Carousel"))

        private fun saleItem(it: JSONObject) = SaleItemInfo(
            it.int("SalePageId"), it.str("Name"), it.str("ImgUrl"), it.str("Price"), it.str("Kind"), it.str("Code"),
        )

        /**
         * PicUrls falls back to a one-element list holding PicUrl when it is absent or empty.
         * SuggestPrice falls back to Price, and both fall back to "0", so {"Price":"1280"} gives
         * 1280 for each. A non-numeric price throws NumberFormatException and fails the whole
         * page.
         */
        private fun product(it: JSONObject): ProductCardEntity {
            val pic = it.optString("PicUrl")
            // A product is coming soon only if SellingStartDateTime, in epoch milliseconds, is
            // later than now; an absent value reads as 0 and never is. Only a Kind of exactly
            // Hidden marks the product hidden.
            return ProductCardEntity(
                salePageId = it.optInt("SalePageId"),
                title = it.optString("Title"),
                multiplePicUrls = it.optJSONArray("PicUrls").strings().ifEmpty { listOf(pic) },
                singlePicUrl = pic,
                price = BigDecimal(it.optString("Price", "0")),
                suggestPrice = BigDecimal(it.optString("SuggestPrice", it.optString("Price", "0"))),
                isSoldOut = it.optBoolean("IsSoldOut"),
                isComingSoon = it.optLong("SellingStartDateTime") > System.currentTimeMillis(),
                isFavButtonVisible = true,
                isShoppingCartButtonVisible = true,
                sellingStartDateTime = DateTimeValue(it.optLong("SellingStartDateTime")),
                salePageCode = it.optString("Code"),
                statusDef = if (it.optString("Kind") == SalePageKindDef.Hidden.name) SalePageKindDef.Hidden else SalePageKindDef.Normal,
                isRestricted = it.optBoolean("IsRestricted"),
            )
        }

        /**
         * A missing array gives an empty list; an element that is not an object throws
         * JSONException.
         */
        private fun JSONArray?.objects(): List<JSONObject> = if (this == null) emptyList() else List(length()) { getJSONObject(it) }

        private fun JSONArray?.strings(): List<String> = if (this == null) emptyList() else List(length()) { getString(it) }

        /**
         * isNull is true both for an absent key and for JSON null, so either gives null; any other
         * value comes back as its text.
         */
        private fun JSONObject.str(name: String): String? = if (isNull(name)) null else optString(name)

        /**
         * Follows the same null rule as str; a present value that is not a number reads as 0.
         */
        private fun JSONObject.int(name: String): Int? = if (isNull(name)) null else optInt(name)
    }
}
