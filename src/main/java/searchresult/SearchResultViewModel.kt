package searchresult

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.productcard.FeatureFlags
import app.productcard2.ProductCardEntity
import app.salepage.list.ListStyle
import app.util.StringUtils
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import app.salepage.list.SearchOrder
import com.torlanix.data.model.search.SearchPriceRange
import com.torlanix.graphql.api.fragment.SalePage
import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SearchType
import graphqlinput.OptionalInput
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import listmode.ListMode
import paging.SearchPaging
import recommendmodel.RecommendResult
import reporting.ErrorReporter
import search.SearchErrorFallback
import search.SearchRepository
import searchmodel.SearchConfig
import searchrequest.SearchRequest
import searchstate.SearchParams
import searchstate.SearchState
import searchstate.SelectedTag
import java.math.BigDecimal

/**
 * The search results: [submitRequest] starts a search for [keyword], [load] gets its first page
 * again or the next one. Each page's products come through [productList]; a first page also gives
 * the count, the price range and the keyword searched, and when it found nothing, the hot
 * keywords and the recommended products to try instead.
 */
class SearchResultViewModel(application: Application, val repository: SearchRepository) : AndroidViewModel(application) {
    val keyword = MutableLiveData<String>()
    val orderBy = MutableLiveData<SearchOrder>()
    val filterState = MutableLiveData<FilterState>()
    val titleData = MutableLiveData<String>()
    val productList = MutableLiveData<List<ProductCardEntity>>()
    val loadingState = MutableLiveData<Boolean>()
    val resultCount = MutableLiveData<Int>()
    val filterOptions = MutableLiveData<SearchPriceRange>()
    val hotSuggestions = MutableLiveData<List<String>>()
    val bannerData = MutableLiveData<ListMode>()
    val searchedKeyword = MutableLiveData<String>()
    val selectedTagEvent = MutableLiveData<List<SelectedTag>>()
    val layoutStateEvent = MutableLiveData<ListStyle>()
    val recommendResult = MutableLiveData<RecommendResult>()

    private val params = SearchParams()
    private var request: SearchRequest? = null
    private var paging = SearchPaging()
    private var loading = false
    private val disposables = CompositeDisposable()

    /** The search's order, price range and tags, as the next load sends them. */
    fun sortState(): SearchParams = params

    fun submitRequest(request: SearchRequest, featureFlags: FeatureFlags) {
        this.request = request
        disposables.clear()
        loading = false
        repository.dataSource.displayConfig = featureFlags.getDisplayConfig()
        params.selectedTags = request.selectedTags
        // The view model outlives its screen (it is the activity's): a new search's screen must not
        // be handed the last search's page, count or hot keywords.
        productList.value = emptyList()
        resultCount.value = null
        hotSuggestions.value = emptyList()
        selectedTagEvent.value = request.selectedTags
        titleData.value = keyword.value
        load(LoadMode.NORMAL, request.searchType.equals(SearchType.PARTNUMBER.rawValue, ignoreCase = true))
    }

    /**
     * A first page starts at the request's page; the next page is asked only while more products
     * match, and never while a page is on its way.
     */
    fun load(mode: LoadMode, isSearchByPartNumber: Boolean) {
        val request = request ?: return
        if (loading || (mode == LoadMode.LOAD_MORE && !paging.hasMore)) return
        loading = true
        if (mode == LoadMode.NORMAL) loadingState.value = true
        val start = if (mode == LoadMode.NORMAL) request.pageIndex * PAGE_SIZE else paging.nextIndex
        val filter = filterState.value ?: request.filter
        params.order = orderBy.value
        params.lowestPrice = filter.prices.getOrNull(0)?.takeIf { it.isNotBlank() }
        params.highestPrice = filter.prices.getOrNull(1)?.takeIf { it.isNotBlank() }
        params.stockStatusList = filter.stockStatusList.takeIf { it.isNotEmpty() }
        val config = SearchConfig(request.isExactSearch, request.selectedTags.map { it.tagId })
        val page = PagingInput(OptionalInput.of(PAGE_SIZE), OptionalInput.of(start))
        disposables.add(
            SearchRepository.queryProducts(keyword.value.orEmpty(), isSearchByPartNumber, params, page, false)
                .map { toState(it as Android_searchProductByKeywordQuery.Data, start, config) }
                .onErrorReturn(SearchErrorFallback.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state -> onLoaded(mode, state) },
        )
    }

    private fun toState(data: Android_searchProductByKeywordQuery.Data, start: Int, config: SearchConfig): SearchState {
        val found = data.search?.productByKeyword
        val items = found?.salePageList.orEmpty().map(::toCard)
        return SearchState(
            items,
            SearchPaging(found?.totalSize ?: 0, start + items.size),
            SearchPriceRange(found?.priceRange?.min, found?.priceRange?.max),
            found?.keyword ?: keyword.value.orEmpty(),
            config,
        )
    }

    /** A found sale page as a card; missing prices are zero. */
    private fun toCard(page: SalePage) = ProductCardEntity(
        salePageId = page.id,
        title = page.title.orEmpty(),
        multiplePicUrls = page.picList.orEmpty().map(StringUtils::formatPicUrl),
        singlePicUrl = page.picUrl?.let(StringUtils::formatPicUrl).orEmpty(),
        price = BigDecimal.valueOf(page.price ?: 0.0),
        suggestPrice = BigDecimal.valueOf(page.suggestPrice ?: 0.0),
        isSoldOut = page.isSoldOut == true,
        isComingSoon = page.isComingSoon == true,
        isFavButtonVisible = true,
        isShoppingCartButtonVisible = true,
        isSoldCountVisible = page.isSoldCountVisible == true,
        soldCount = page.soldCount ?: 0,
        salePageCode = page.code.orEmpty(),
        sellingQty = page.sellingQty ?: 0,
        isRestricted = page.isRestricted == true,
    )

    private fun onLoaded(mode: LoadMode, state: SearchState) {
        loading = false
        paging = state.paging
        repository.a(state.items)
        if (mode == LoadMode.NORMAL) {
            loadingState.value = false
            resultCount.value = state.paging.totalSize
            filterOptions.value = state.priceRange
        }
        productList.value = state.items
        if (mode == LoadMode.NORMAL) {
            searchedKeyword.value = state.keyword
            if (state.items.isEmpty()) loadFallback()
        }
    }

    /** What a search that found nothing offers instead: the hot keywords, and products recommended. */
    private fun loadFallback() {
        disposables.add(
            SearchRepository.queryHotKeywords(repository)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { hotSuggestions.value = (it as List<*>).filterIsInstance<String>() },
        )
        viewModelScope.launch {
            // The shop's search recommendation settings are fetched and kept before the placement is asked.
            try {
                ProductRecommendationConfigPrefs(getApplication()).fetch(RECOMMENDATION_CONFIG)
            } catch (t: CancellationException) {
                throw t
            } catch (t: Throwable) {
                ErrorReporter.report(t)
            }
            if (repository.searchResultPageRecommendProductARepo.isEnabled) {
                recommendResult.value = try {
                    repository.searchResultPageRecommendProductARepo.getRecommendProducts(keyword.value.orEmpty())
                } catch (t: CancellationException) {
                    throw t
                } catch (t: Throwable) {
                    ErrorReporter.report(t)
                    RecommendResult()
                }
            }
        }
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        const val PAGE_SIZE = 20
        const val RECOMMENDATION_CONFIG = "Search"
    }
}
