/*
 * Holds a product page's loaded data and starts its fetches in viewModelScope, so they stop when
 * the view model is cleared. The activity and its fragments share one instance and observe its
 * LiveData. The activity redraws the lists by setting _onSalePageRequestFinished again. The
 * recommendation row is fetched on its own: its result goes into state, and recommendResultChanged
 * then tells observers to read it.
 */
package com.torlanix.product

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceLocator
import app.api.JooiiRecommendProductsI2iCoroutine
import app.api.ProductRecommendationConfigCoroutine
import app.main.ui.PreferenceStore
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.data.model.apiresponse.ApiResult
import com.torlanix.data.model.jooii.I2iRequestBody
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import common.CommonStrings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import model.RecommendRequest
import model.RecommendResult
import prirato.repo.BaseRepo
import reporting.ErrorReporter

/** A product page's data: its load (SalePageApiCoroutine), the member's back-in-stock SKUs and its recommendation row. */
class ProductPageViewModel(application: Application) : AndroidViewModel(application) {
    val productRepo = ProductRepo()
    val state = ProductPageState()

    /**
     * Observed by the activity and the first screen; each new value rebuilds the first screen's
     * list.
     */
    val _onSalePageRequestFinished = MutableLiveData<OnSalePageRequestFinished>()
    val _fetchSalePageInfoFailed = MutableLiveData<OnSalePageRequestFailed>()
    /**
     * The first screen matches these ids as strings against the page's SKU ids.
     */
    val _subscribedBackInStockSkuIds = MutableLiveData<List<String>>()

    /** Set each time [state]'s recommendation row changes. */
    val recommendResultChanged = MutableLiveData<MethodUnsupportedAction>()

    fun fetchSalePage(salePageId: Int, queryString: String) {
        viewModelScope.launch { SalePageApiCoroutine(true, this@ProductPageViewModel, salePageId, queryString)() }
    }

    /**
     * The activity passes the sale page id as productCode and an empty skuId.
     */
    fun fetchSubscribedBackInStockSkus(productCode: String, skuId: String) {
        viewModelScope.launch { BackInStockAlertCoroutine(true, this@ProductPageViewModel, productCode, skuId)() }
    }

    /** Staff board styles that wear a SKU of the page show (feature StaffBoardCoordinate). */
    fun isStaffBoardCoordinateEnabled(): Boolean =
        System.getProperty("shop.features").orEmpty().split(',').any { it.trim().equals("StaffBoardCoordinate", true) }

    /** Fills the recommendation row; a failure leaves it empty. */
    fun fetchRecommendationProducts(data: SalePageDataResult) {
        viewModelScope.launch {
            state.recommendResult = try {
                fetchRecommendation(data.salePageV2Info.salePageId)
            } catch (t: CancellationException) {
                throw t
            } catch (t: Throwable) {
                ErrorReporter.report(t)
                RecommendResult()
            }
            // Set after a failure too, so observers hear of an empty result as well as a filled
            // one.
            recommendResultChanged.value = MethodUnsupportedAction
        }
    }

    /**
     * The shop's recommendation settings are fetched and kept; where the product page's placement is on, the FTS
     * item-to-item model names the sale pages, which become product cards.
     */
    private suspend fun fetchRecommendation(salePageId: Int): RecommendResult {
        val context = getApplication<Application>()
        // An answer of another type throws ClassCastException, which fetchRecommendationProducts
        // reports and turns into an empty row.
        val answer = ProductRecommendationConfigCoroutine(AppConfig.getShopId(), "SalePage").execute() as ApiResult<*>
        val moshi = ApiServiceLocator.getMoshi()
        // The settings are saved before BaseRepo is asked for its recommendation config below.
        ProductRecommendationConfigPrefs(context).save(
            ProductRecommendationConfig(moshi.adapter(ProductRecommendationConfig.Data::class.java).fromJsonValue(answer.data))
        )
        val repo = BaseRepo(context)
        val config = repo.getRecommendationConfig().data
        val placement = config?.page?.salePage?.placement?.recommendationA
        // A null setting counts as off. Both the shop's switch and the placement's must be true,
        // or the empty result is returned without calling the recommender.
        if (config?.isEnable != true || placement?.isEnable != true) return repo.emptyResult()
        val recommendKey = placement.recommendKey.orEmpty()
        val memberId = PreferenceStore().getLong("com.login.member.member.id").toInt()
        val items = JooiiRecommendProductsI2iCoroutine(
            memberId, AppConfig.getShopId(), recommendKey, "app", I2iRequestBody(listOf(salePageId.toString())),
        ).execute() as ApiResult<*>
        // Data that is not a list gives no codes; each element becomes its string form.
        val codes = (items.data as? List<*>).orEmpty().map { it.toString() }
        return repo.genRecommendProductWrapper(
            RecommendRequest(placement.title.orEmpty(), codes, "I2i", recommendKey),
            context.getString(CommonStrings.fa_sale_page), repo.getSalePageCategoryLabel(), true, null,
        )
    }
}
