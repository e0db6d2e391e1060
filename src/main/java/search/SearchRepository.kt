/*
 * Holds search data state and builds the search GraphQL requests. An instance caches product cards
 * into the shared dataSource map and keeps recommendation fields, while the companion's
 * queryProducts turns SearchParams and paging into a product search and queryHotKeywords fetches
 * hot keywords. Both return Flowables passed through mapToPythiaResult and mapErrors.
 */
package search

import apiresult.mapErrors
import apiresult.mapToPythiaResult
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.AppSettingPrefs
import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery
import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery
import com.torlanix.graphql.api.type.ItemTagFilter
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType
import com.torlanix.retrofit.TorlaNixApiClient
import graphqlinput.OptionalInput
import io.reactivex.Flowable
import app.productcard2.ProductCardEntity
import productcard.ProductCardState
import searchmodel.RecommendItem
import searchstate.SearchParams

class SearchRepository(
  val dataSource: ProductCardState,
  val searchPageRecommendProductARepo: SearchPageRecommendARepo,
  val searchResultPageRecommendProductARepo: SearchResultRecommendRepo,
  val appSettingPrefs: AppSettingPrefs
) {
  var recommendLoaded = false
  var recommendList: List<RecommendItem> = emptyList()

  /**
   * Indexes each card by salePageId in the shared product map; a later card with the same id
   * overwrites an earlier one.
   */
  fun a(items: List<ProductCardEntity>) {
    items.forEach { item ->
      dataSource.productMap[item.salePageId] = item
    }
  }

  companion object {

    fun queryProducts(
      shopCategoryId: String,
      isBarcodeQuery: Boolean,
      initialFilterParams: SearchParams,
      pagingInput: PagingInput,
      isFromRecommend: Boolean
    ): Flowable<*> {
      val appId = AppConfig.getShopId()
      // Barcode queries search by part number; all others use the normal search type.
      val searchType = if (isBarcodeQuery) OptionalInput.of(SearchType.PARTNUMBER) else OptionalInput.of(SearchType.NORMAL)
      val orderType = OptionalInput.of(initialFilterParams.order?.orderType)
      val sort = OptionalInput.of(initialFilterParams.sort)
      // Price bounds arrive as text and are parsed with the params' delegated priceParser; a null
      // bound passes null to OptionalInput.of.
      val lowestPrice = OptionalInput.of(initialFilterParams.lowestPrice?.let { priceText ->
        val converter by initialFilterParams.priceParser
        converter.parsePrice(priceText)
      })
      val highestPrice = OptionalInput.of(initialFilterParams.highestPrice?.let { priceText ->
        val converter by initialFilterParams.priceParser
        converter.parsePrice(priceText)
      })
      // Excluded ids are joined into one string with ", ", so ids 3 and 7 become "3, 7".
      val exceptSalePageIdList = OptionalInput.of(initialFilterParams.exceptSalePageIds.joinToString())
      val exceptShopCategoryIdList = OptionalInput.of(initialFilterParams.exceptShopCategoryIds.joinToString())
      val itemTagFilterList = OptionalInput.of(initialFilterParams.selectedTags.map { tagFilter ->
        ItemTagFilter(type = OptionalInput.of(tagFilter.type), tagId = OptionalInput.of(tagFilter.tagId))
      })
      // isFromRecommend is sent as aResult; every other option is copied from the params.
      val queryOptions = OptionalInput.of(SearchQueryOptions(
        orderType = orderType,
        sort = sort,
        lowestPrice = lowestPrice,
        highestPrice = highestPrice,
        exceptSalePageIdList = exceptSalePageIdList,
        exceptShopCategoryIdList = exceptShopCategoryIdList,
        stockStatus = OptionalInput.of(initialFilterParams.stockStatus),
        stockStatusList = OptionalInput.of(initialFilterParams.stockStatusList),
        sourceType = OptionalInput.of(initialFilterParams.sourceType),
        itemTagFilter = itemTagFilterList,
        aResult = OptionalInput.of(isFromRecommend),
        imageType = OptionalInput.of(initialFilterParams.imageType),
        hasAccountTaxCode = OptionalInput.of(initialFilterParams.hasAccountTaxCode),
        shopCode = OptionalInput.of(initialFilterParams.shopCode)
      ))
      // Paging is rebuilt as a new PagingInput holding only count and startIndex.
      val page = OptionalInput.of(PagingInput(count = pagingInput.count, startIndex = pagingInput.startIndex))
      return TorlaNixApiClient.query(
        Android_searchProductByKeywordQuery(
          appId = appId,
          shopCategoryId = shopCategoryId,
          searchType = searchType,
          queryOptions = queryOptions,
          paging = page
        )
      ).mapToPythiaResult().mapErrors()
    }

    /**
     * Sources is fixed at 12; data is mapped by HotKeywordsMapper, and any error is turned into a
     * result by HotKeywordsErrorFallback.
     */
    fun queryHotKeywords(repo: SearchRepository): Flowable<*> {
      return TorlaNixApiClient.query(
        Android_searchHotKeywordsQuery(appId = AppConfig.getShopId(), sources = OptionalInput.of(12))
      ).mapToPythiaResult().mapErrors().map(HotKeywordsMapper.instance).onErrorReturn(HotKeywordsErrorFallback.instance)
    }
  }
}
