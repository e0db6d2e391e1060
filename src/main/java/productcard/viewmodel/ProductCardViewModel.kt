/*
 * Keeps product cards keyed by product id and decides what a tap on a card should lead to.
 * refreshCards rebuilds the whole card map from the repository's data source through
 * ProductGroupItemMapper. withCard, isFavoritable and updateFavoriteStatus read or patch entries
 * in that map, so they find nothing until a refresh has filled it. loadSalePageState turns the
 * spec check and the sale page status into one CardEvent, or null when nothing needs to happen.
 * addFavoriteProduct sends the favorite request in viewModelScope, re-reads favorite state from
 * ProductCardPreferences and posts a message to the events channel under a product id.
 */
package productcard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.addFavoriteItem
import app.productcard.FavoriteCollector
import app.productcard.ProductCardRepo
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.BlurDismissListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import reporting.ErrorReporter
import app.productcard.model.CardEvent
import productcard.model.FavoriteState
import preferences.ProductCardPreferences
import productgroup.ProductGroupItem
import productgroup.ProductGroupItemMapper
import com.torlanix.product.ProductFlags
import productcard.spec.SpecCheckResult
import productcard.spec.SpecChecker
import productcard.state.CardEventChannel
import productcard.state.MutableCardEventChannel
import com.torlanix.R
import salepage.SalePageStatus

class ProductCardViewModel(val repo: ProductCardRepo) : ViewModel() {
    /**
     * Card map keyed by product id: refreshCards replaces it wholesale and updateFavoriteStatus
     * swaps in single updated copies.
     */
    internal val mutableProductCards = CardEventChannel<Int, ProductGroupItem>()
    val productCards: CardEventChannel<Int, ProductGroupItem> = mutableProductCards

    /**
     * One-off events keyed by product id, such as the success and error messages posted by
     * addFavoriteProduct.
     */
    internal val mutableEvents = MutableCardEventChannel<Int, CardEvent>()
    val events: MutableCardEventChannel<Int, CardEvent> = mutableEvents

    /**
     * Calls output at most once, for the first entry whose key equals productId, counting
     * positions in the card map's iteration order; an absent id produces no call. For keys 7, 3, 9
     * and productId 9, output receives index 2.
     */
    fun withCard(productId: Int, output: (Int, ProductGroupItem) -> Unit) {
        // Passes the card's position along with the card itself
        for ((index, entry) in mutableProductCards.items.entries.iterator().withIndex()) {
            if (entry.key == productId) {
                output(index, entry.value)
                break
            }
        }
    }

    /**
     * The new map follows the order of store.getKeys() and skips ids whose item is null, so
     * replaceAll drops those cards. isFlagEnabled is true only when ProductFlags.enabledState
     * holds true; a null value counts as false.
     */
    fun refreshCards() {
        val mapper = ProductGroupItemMapper(repo.context)
        val cards = LinkedHashMap<Int, ProductGroupItem>()
        val store = repo.dataSource
        for (productId in store.getKeys()) {
            val entity = store.getItem(productId)
            if (entity != null) {
                cards[productId] = mapper.map(entity,
                                              store.getFeatures(),
                                              store.isGroupVisible(),
                                              isFlagEnabled = ProductFlags.enabledState.value == true)
            }
        }
        mutableProductCards.replaceAll(cards)
    }

    /**
     * Suspends on the repository for additional info and, only for regular order sale pages, for
     * regular order info. The spec check is applied first: Unmatched shows the conditions and
     * Redirect opens the sale page. Matched or NotRequired goes on to the favorite check and then
     * to the sale page status.
     */
    suspend fun loadSalePageState(productId: Int, wrapper: SalePageWrapper): CardEvent? {
        val extraInfo = repo.getProductAdditionalInfo(productId)
        val regularOrder: SalePageRegularOrder? =
            if (RegularSalePageChecker.isRegularOrderSalePage(wrapper.majorList)) {
                repo.getRegularOrderInfo(productId)
            } else {
                null
            }

        return when (val result = SpecChecker.check(extraInfo.conditions, repo.dataSource.getSpecList())) {
            is SpecCheckResult.Matched, is SpecCheckResult.NotRequired -> {
                if (isFavoritable(productId)) {
                    // While isFavoritable holds, this Login event takes precedence over every
                    // status branch below; its callback refreshes the card's favorite state.
                    CardEvent.Login { updateFavoriteStatus(productId) }
                } else {
                    val specChartData = extraInfo.specChartData
                    when (SalePageStatus.valueOf(wrapper.statusDef)) {
                        SalePageStatus.NoStart ->
                            CardEvent.Message(repo.context.getString(R.string.salepage_not_start))

                        SalePageStatus.SoldOut -> {
                            // A back-in-stock alert needs the spec picker to choose what to be notified about
                            if (SoldOutActionType.from(wrapper.soldOutActionType) == SoldOutActionType.BACK_IN_STOCK_ALERT &&
                                (wrapper.hasSKU() || repo.forceShowSpec)
                            ) {
                                val store = repo.dataSource
                                CardEvent.ShowSpec(regularOrder,
                                                   wrapper,
                                                   specChartData,
                                                   store.getItem(productId)?.skuId,
                                                   store.getSpecList())
                            } else {
                                CardEvent.Message(repo.context.getString(R.string.btn_label_soldout))
                            }
                        }

                        SalePageStatus.UnListing, SalePageStatus.IsClosed ->
                            CardEvent.Message(repo.context.getString(R.string.salepage_not_available))

                        SalePageStatus.Normal -> {
                            // A share-to-buy page only shows a message. Otherwise the spec picker
                            // opens only when the item has no SKU yet, the spec dialog is not
                            // skipped, and the page has SKUs, is paid with points, or specs are
                            // forced; any other case returns null.
                            if (wrapper.isShareToBuy) {
                                CardEvent.Message(repo.context.getString(R.string.share_to_buy_dialog_title))
                            } else if (repo.dataSource.getItem(productId)?.skuId == null &&
                                !repo.skipSpecDialog &&
                                (wrapper.hasSKU() || wrapper.isPointsPayProduct || repo.forceShowSpec)
                            ) {
                                val store = repo.dataSource
                                CardEvent.ShowSpec(regularOrder,
                                                   wrapper,
                                                   specChartData,
                                                   store.getItem(productId)?.skuId,
                                                   store.getSpecList())
                            } else {
                                null
                            }
                        }
                    }
                }
            }

            is SpecCheckResult.Unmatched -> CardEvent.ShowConditions(result.conditions)

            SpecCheckResult.Redirect -> {
                val entity = repo.dataSource.getItem(productId)
                // Hidden sale pages are opened by their code instead of their id
                val salePageId = if (entity?.statusDef == SalePageKindDef.Hidden) -1 else wrapper.salePageId
                // A hidden entity sends salePageId -1 with its salePageCode. Any other entity, or
                // a missing one, sends wrapper.salePageId with a null code, and a missing entity
                // is treated as kind Normal.
                val hiddenCode =
                    if (entity != null && entity.statusDef == SalePageKindDef.Hidden) entity.salePageCode else null
                CardEvent.OpenSalePage(salePageId, hiddenCode, entity?.statusDef ?: SalePageKindDef.Normal)
            }
        }
    }

    /**
     * True only when the card exists with requiresFlag set and BlurDismissListener.flag is not
     * true. A missing card gives false, and a null flag value counts as not true.
     */
    fun isFavoritable(productId: Int): Boolean {
        return mutableProductCards.items[productId]?.requiresFlag == true && BlurDismissListener.flag.value != true
    }

    /**
     * The success message goes to productId and the failure message to errorProductId, so they can
     * reach different cards. When getSalePageId returns null, no request is sent, yet the state is
     * still refreshed and the success message still posted.
     */
    fun addFavoriteProduct(productId: Int, errorProductId: Int, logError: Boolean) {
        viewModelScope.launch {
            try {
                val salePageId = repo.getSalePageId(productId)
                if (salePageId != null) {
                    addFavoriteItem(salePageId.toString(), repo.shopId.toString())
                        .collect(FavoriteCollector(repo, salePageId, productId))
                }

                updateFavoriteStatus(productId)

                mutableEvents.set(productId, CardEvent.Message(
                        repo.context.getString(R.string.toast_favorite_add_success)))
            }
            catch (ex: CancellationException) {
                // Rethrown so that cancelling viewModelScope is neither reported nor turned into
                // an error message.
                throw ex
            }
            catch (ex: Throwable) {
                // logError only controls reporting; the data error message is posted either way.
                if (logError) {
                    ErrorReporter.report(ex)
                }

                mutableEvents.set(errorProductId, CardEvent.Message(
                        repo.getDataErrorMessage()))
            }
        }
    }

    /**
     * Does nothing if the card is not in the map. It keeps canFavorite and recomputes isFavorite
     * by looking up the sale page id, as a string, in the stored favoriteIds. A missing sale page
     * id is looked up as "0".
     */
    fun updateFavoriteStatus(forProduct: Int) {
        val product = mutableProductCards.items[forProduct]
        if (product != null) {
            val prefs = ProductCardPreferences(repo.context)
            val salePageId = repo.getSalePageId(forProduct) ?: 0
            val isFavorite = prefs.favoriteIds.contains(salePageId.toString())
            mutableProductCards.set(forProduct, product.copy(
                    favoriteState = FavoriteState(
                            canFavorite = product.favoriteState.canFavorite,
                            isFavorite = isFavorite)))
        }
    }
}
