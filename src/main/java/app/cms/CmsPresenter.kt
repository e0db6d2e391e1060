/*
 * Fetches a CMS page through CmsRepository, keeps every module loaded so far in one list and gives
 * the whole list to the view after each fetch. load starts again from index 0 and loadMore
 * continues at nextStart; after a first page the favourite ids are fetched and the product rows
 * are rebuilt with their flags. Coroutines run in a MainScope, so the list and counters change on
 * the main thread, and cleanUp cancels any fetch still running.
 */
package app.cms

import app.cms.item.CmsProductItem
import app.cms.item.ProductAItem
import app.cms.item.ProductBItem
import app.cms.item.ProductCItem
import app.membercollection.MemberCollectionRepo
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import login.LoginState
import x6.CmsItem

/**
 * Loads a CMS page into its view, [PAGE_SIZE] modules at a time, and marks the product cards of
 * the signed-in member's favourites once those are known.
 */
class CmsPresenter(
    val view: CmsPageView,
    private val pageType: PageType,
    private val pageId: String?,
    private val repository: CmsRepository = CmsRepository(),
) : PresenterLifecycle {
    private val scope = MainScope()
    private val modules = ArrayList<CmsModuleWrapper<List<CmsItem>>>()
    private var collections: Set<String> = emptySet()
    /**
     * Start index of the next loadMore. It grows by PAGE_SIZE after each successful fetch,
     * whatever number of modules came back: 0 at first, 10 after load, 20 after one loadMore.
     */
    private var nextStart = 0

    /** Whether the page has modules after those loaded. */
    var hasMore = false
        private set

    fun load() {
        view.showLoading()
        scope.launch {
            try {
                val page = repository.getPage(pageType, pageId, 0, PAGE_SIZE)
                nextStart = PAGE_SIZE
                // The old list is cleared only after the new page has arrived, so a failed reload
                // keeps what was already shown.
                modules.clear()
                modules.addAll(page.modules)
                hasMore = page.hasMore
                view.setTitle(page.title)
                view.setPageDesc(page.description)
                view.setTopMsgView(page.topMessage)
                view.hideLoading()
                if (modules.isEmpty()) view.showEmpty() else view.setModules(modules)
                loadCollections()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                view.hideLoading()
                view.showError(e.message.orEmpty())
            }
        }
    }

    /** The next modules after those loaded; a failure ends the page where it is. */
    fun loadMore() {
        scope.launch {
            try {
                val page = repository.getPage(pageType, pageId, nextStart, PAGE_SIZE)
                nextStart += PAGE_SIZE
                hasMore = page.hasMore
                // Rows that arrive later get their favourite flags from the ids already known;
                // rows of the first page get theirs in loadCollections.
                modules.addAll(page.modules.map(::withFavorites))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                hasMore = false
            }
            // Runs after both success and failure, so the view gets the list back either way.
            view.setModules(modules)
        }
    }

    private suspend fun loadCollections() {
        if (!LoginState.isLoggedIn()) return
        val ids = try {
            MemberCollectionRepo().fetchMemberCollectionIds()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return
        }
        collections = ids.toSet()
        view.setupMemberCollectionIds(ids)
        // Only modules that hold a product row are rebuilt and passed on; for example, modules
        // banner, product, text give positions [1].
        val positions = modules.indices.filter { i -> modules[i].module.any { it is CmsProductItem } }
        positions.forEach { modules[it] = withFavorites(modules[it]) }
        ModuleUpdateLambda(this).invoke(positions, positions.map { modules[it] })
    }

    private fun withFavorites(module: CmsModuleWrapper<List<CmsItem>>) = module.copy(
        module = module.module.map { item ->
            val favorite = (item as? CmsProductItem)?.product?.salePageId?.toString() in collections
            when (item) {
                is ProductAItem -> ProductAItem(item.product, item.trackingInfo, favorite)
                is ProductBItem -> ProductBItem(item.product, item.trackingInfo, favorite)
                is ProductCItem -> ProductCItem(item.product, item.trackingInfo, favorite)
                else -> item
            }
        },
    )

    override fun onStart() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun cleanUp() = scope.cancel()

    companion object {
        const val PAGE_SIZE = 10
    }
}
