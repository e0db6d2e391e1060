package listpresenter

import app.productcard2.ProductCardEntity
import app.salepage.list.SalePageOrder
import com.torlanix.data.model.category.CategorySalePageList
import filter.FilterOption
import filter.FilterState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import promote.PromoteItem
import reporting.ErrorReporter
import salepage.ProductCardTracker
import subcategory.SubCategoryWrapper
import java.util.Date

/**
 * Loads a category's sale pages page by page into [view]: the first page with the category's
 * settings, sub-categories, filter, promotions and smart tags, then the next pages by offset.
 */
class SalePagePresenter(
    val view: SalePageView,
    val displayMode: Int,
    val categoryId: Int,
    var orderType: SalePageOrder?,
    val screenWidth: Int?,
    val repository: SalePageRepository,
    val productCardTracker: ProductCardTracker,
) {
    companion object {
        const val PAGE_SIZE = 10
    }

    var scope: CoroutineScope? = null
    var job: Job? = null
    /** Set while a next page is asked for; [loadingOn] is the job it was launched on. */
    var isLoadingMore = false
        set(value) {
            field = value
            loadingOn = if (value) job else null
        }
    private var loadingOn: Job? = null
    var totalCount = 0

    var isFilterStateSet = false
        private set
    var filterState = FilterState()
        set(value) {
            field = value
            isFilterStateSet = true
        }

    /** The filter the shown pages were asked with (none when the first page was fetched without it). */
    private var pageOption: FilterOption? = null
    private var subCategoriesShown = false

    /** Fetches the first page again with the filter and order as they are now. */
    fun fetch() {
        scope?.launch { fetchFirstPage(true) }
    }

    suspend fun fetchFirstPage(withFilterState: Boolean) {
        view.showLoading()
        try {
            val option = if (withFilterState) filterState.selectedFilterOption else null
            val list = repository.salePageApi.getSalePageList(0, PAGE_SIZE, orderType, option)
            pageOption = option
            productCardTracker.cards.clear()
            if (list == null) {
                view.setPageData(null, ArrayList<ProductCardEntity>(), null)
                return
            }
            totalCount = list.totalCount
            view.setCategoryInfo(list.categoryName, list.status, list.listMode)
            view.setOrderType(orderType, list.subCategories.isNotEmpty())
            val level = list.parentCategories + CategorySalePageList.Category(categoryId, list.categoryName)
            view.setNavBarItems(list.parentCategories.size, if (list.parentCategories.isEmpty()) emptyList() else level)
            if (!subCategoriesShown && list.subCategories.isNotEmpty()) {
                subCategoriesShown = true
                view.setSubCategories(list.categoryStyle, list.subCategories.mapTo(ArrayList()) { SubCategoryWrapper(it.id, it.name) })
            }
            filterState = filterState.copy(brands = list.brands)
            view.updateFilterButton(filterState.selectedFilterOption.count, list.isFilterShow)
            view.setPageData(null, track(list), null)
            view.showPromoteBanners(list.promotions.map {
                PromoteItem(it.id, it.typeDef, it.conditionTypeDef, Date(it.startDateTime), Date(it.endDateTime), it.rules)
            })
            view.setSmartTags(repository.salePageDataSource.getSmartTags())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ErrorReporter.report(e)
        } finally {
            view.hideLoading()
        }
    }

    /** A page launched on a job that a stop cancelled never came (it may not even have started), so it is asked for again. */
    fun prepareNextPage() {
        if (loadingOn?.isCancelled == true) isLoadingMore = false
    }

    /** Appends the page from [offset]; the next one may be asked for once it came or failed. */
    suspend fun loadMore(offset: Int) {
        try {
            val list = repository.salePageApi.getSalePageList(offset, PAGE_SIZE, orderType, pageOption) ?: return
            totalCount = list.totalCount
            view.appendProducts(track(list))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ErrorReporter.report(e)
        } finally {
            isLoadingMore = false
        }
    }

    /** The page's cards, kept by the tracker that the card view models read. */
    private fun track(list: CategorySalePageList): ArrayList<ProductCardEntity> = list.salePageList.mapTo(ArrayList()) {
        ProductCardEntity(
            it.salePageId, it.title, listOf(it.picUrl), it.picUrl, it.price, it.suggestPrice,
            isSoldOut = it.isSoldOut, isComingSoon = false, isFavButtonVisible = true, isShoppingCartButtonVisible = true,
        ).also { card -> productCardTracker.cards[card.salePageId] = card }
    }
}
