/*
 * Fetches sale pages for a list of codes and turns them into product cards for recommendation
 * results. genRecommendProductWrapper drops duplicate codes from the request, passes them to
 * getSalePageList, and wraps the cards with the request's title, extras and tracking labels.
 * getSalePageList starts one IO coroutine per code and collects the first page of each response
 * into a shared, locked list. It then maps each page to a ProductCardEntity, filling defaults for
 * missing fields, and sorts, filters and trims the cards. The recommendation config is read from
 * prefs once per instance and cached.
 */
package prirato.repo

import android.content.Context
import app.api.ApiServiceLocator
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.data.model.salepage.CmsSalePage
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import app.datetime.DateTimeValue
import delegate.PropertyDelegate
import app.productcard.FeatureFlags
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import model.RecommendRequest
import model.RecommendResult
import app.productcard2.ProductCardEntity
import common.CommonStrings
import util.toAbsoluteUrl
import java.math.BigDecimal

open class BaseRepo(private val context: Context) {
    private val configPrefs: ProductRecommendationConfigPrefs by PropertyDelegate(lazy { ProductRecommendationConfigPrefs(context) })
    /**
     * Read from prefs on the first getRecommendationConfig call and reused afterwards, so this
     * instance never sees later pref changes.
     */
    private val recommendConfigLazy = lazy { configPrefs.getConfig() }

    fun emptyResult(): RecommendResult = RecommendResult()

    /**
     * Resumes only while the continuation is still active, so a caller that may finish more than
     * once, or after cancellation, does not resume an already completed continuation.
     */
    fun CancellableContinuation<RecommendResult>.resumeIfActive(result: RecommendResult) {
        if (this.isActive) {
            this.resumeWith(Result.success(result))
        }
    }

    fun CancellableContinuation<RecommendResult>.resumeWithEmpty() {
        this.resumeIfActive(emptyResult())
    }

    suspend fun genRecommendProductWrapper(
            request: RecommendRequest,
            parentLabel: String,
            label: String,
            isSaleProductsV2: Boolean,
            limit: Int?
    ): RecommendResult {
        // Duplicate codes are dropped so each sale page is requested once, and the first
        // occurrence fixes its place, e.g. [a, b, a] becomes [a, b].
        val productWithCommentCodes = request.salePageCodes.distinct()
        val list = getSalePageList(productWithCommentCodes,isSaleProductsV2,limit)
        // Tracking info carries label, recommendType, parentLabel and recommendId from the
        // request.
        return RecommendResult(
            request.title,
            list,
            RecommendProductTrackingInfo(
                null,
                label,
                null,
                request.recommendType,
                parentLabel,
                request.recommendId
            ),
            request.extras
        )
    }

    fun getRecommendationConfig(): ProductRecommendationConfig = recommendConfigLazy.value

    fun getSalePageCategoryLabel(): String = context.getString(CommonStrings.fa_sale_page_category)

    fun getTagCategoryLabel(): String = context.getString(CommonStrings.fa_tag_category)

    protected fun getContext(): Context = context

    protected suspend fun getSalePageList(
        codes: List<String>,
        isSaleProductsV2: Boolean,
        limit: Int?
    ): List<ProductCardEntity> {
        val products = mutableListOf<CmsSalePage.Data>()
        // While this is false, nothing is reported, and a failed request just leaves that code out
        // of the list.
        val reportErrors = false
        // One request per code; only the first sale page of each response is kept
        codes.map { code ->
            CoroutineScope(Dispatchers.IO).launch {
                // Any throwable from the call is caught, so one failing code cannot fail the batch
                // or stop the other requests.
                try {
                    val salePageResponse =
                            ApiServiceLocator.getCmsSalePage(AppConfig.getShopId(), code, isSaleProductsV2)
                    if (!salePageResponse.data.isNullOrEmpty()) {
                        // Requests run in parallel on the IO dispatcher and products is a plain
                        // mutable list, so appends are locked. Arrival order is arbitrary until
                        // the sort at the end.
                        synchronized(products) {
                            products.add(salePageResponse.data!!.first())
                        }
                    }
                } catch (e: Throwable) {
                    if (reportErrors) {
                        ErrorReporter.report(e)
                    }
                }
            }
        }.joinAll()
        val productResults =
                products.map { item ->
                    val salePageId = item.salePageId
                    // Falls back to the id as text when the response has no code.
                    val salePageCode = item.salePageCode ?: item.salePageId.toString()
                    val salePageTitle = item.title.orEmpty()
                    // The dynamic picture is used only when the flag is exactly true. False or
                    // null picks picUrl.
                    val picUrl = if (item.isDynamicPic == true) {
                        item.dynamicPicUrl
                    } else {
                        item.picUrl
                    }
                    val salePagePicUrl = picUrl?.toAbsoluteUrl().orEmpty()
                    val picList = item.picList?.map { url ->
                        url.toAbsoluteUrl()
                    } ?: emptyList()
                    // A missing sold-out flag counts as sold out, so such an item survives the
                    // filter only if it is coming soon with the feature enabled.
                    val isSoldOut = item.isSoldOut ?: true
                    val isPre = true
                    // A missing date defaults to a TorlanixDate built with no arguments before
                    // being wrapped as DateTimeValue.
                    val sellingStartDateTime = item.sellingStartDateTime ?: TorlanixDate()
                    val sellingStartLocalDateTime = DateTimeValue(sellingStartDateTime)
                    val isComingSoon = item.isComingSoon ?: false
                    // Missing prices, points and quantities become zero rather than null.
                    val suggestPrice = item.suggestPrice ?: BigDecimal.ZERO
                    val price = item.price ?: BigDecimal.ZERO
                    val priceDisplayType =
                            item.priceDisplayType ?: PriceDisplayType.Price
                    val futureReturns = item.pairsPrice ?: BigDecimal.ZERO
                    val futureRewardPoint = item.pairsPoints ?: 0
                    val sellQuantity = item.sellingQty ?: 0
                    val salePageKindDef = SalePageKindDef.from(item.statusDef)
                    val soldOutActionType = SoldOutActionType.from(item.soldOutActionType)
                    val tags = item.displayTags ?: emptyList()
                    val promotions =
                            item.promotionPriceList?.map {
                                PricePromotion.from(it)
                            } ?: emptyList()
                    val isNeedLogin = item.isRestricted ?: false
                    val groupType = SalePageGroup.fromMWeb(item.salePageGroup)
                    val listingStartDateTime = item.listingStartDateTime ?: TorlanixDate()
                    val listingStartLocalDateTime = DateTimeValue(listingStartDateTime)
                    val isShowSellingStartTime = item.isShowSellingStartDateTime ?: false
                    val isEnableIsComingSoonWebField =
                            item.enableIsComingSoon ?: false
                    ProductCardEntity(
                        salePageId, salePageTitle, picList, salePagePicUrl,
                        price, suggestPrice, priceDisplayType, futureReturns,
                        futureRewardPoint, tags, isSoldOut, isComingSoon, isPre,
                        true, sellingStartLocalDateTime,
                        salePageCode = salePageCode, statusDef = salePageKindDef, soldOutActionType = soldOutActionType,
                        sellingQty = sellQuantity, salePageGroup = groupType, pricePromotion = promotions, isRestricted = isNeedLogin,
                        listingStartDateTime = listingStartLocalDateTime, isShowSellingStartDateTime = isShowSellingStartTime,
                        enableIsComingSoon = isEnableIsComingSoonWebField
                    )
                }
        // Keeps the order of the requested codes; sold-out items stay only when coming soon and enabled
        return productResults.sortedWith(SalePageIndexComparator(codes))
                .filter {
                    // Sold-out cards are dropped unless they are coming soon and the flag is on,
                    // and Hidden ones are always dropped. The limit then takes that many from what
                    // remains, and a null limit means no cap.
                    if (it.isSoldOut) {
                        if (!it.isComingSoon || !FeatureFlags(context).isComingSoonEnabled) {
                            return@filter false
                        }
                    }
                    it.statusDef != SalePageKindDef.Hidden
                }
                .let { if (limit != null) it.take(limit) else it }
    }

    class SalePageIndexComparator(private val codes: List<String>) :
            Comparator<ProductCardEntity> {
        override fun compare(o1: ProductCardEntity, o2: ProductCardEntity): Int {
            // Items rank by where their id text sits in codes, e.g. codes [7, 3] puts id 7 before
            // id 3. An id not found in codes gets -1 and sorts ahead of every found one.
            val i1 = codes.indexOf(o1.salePageId.toString())
            val i2 = codes.indexOf(o2.salePageId.toString())
            return i1.compareTo(i2)
        }
    }
}
