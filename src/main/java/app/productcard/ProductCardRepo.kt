/*
 * Loads and acts on product cards held in a ProductCardDataSource, addressed by list position.
 * Most methods read the entity at a position, then call REST endpoints from ApiServiceLocator or
 * ShoppingCartApi, or GraphQL queries, using the shop and group ids read once from AppConfig when
 * the repo is built. getProductInfo joins sale-page info with real-time data.
 * getProductInfoWithoutSalePageGroup refetches one sale page, writes the rebuilt card back into
 * the data source and maps it for display. The rest fetch extra listing info and regular-order
 * settings, remove favorites, add to cart and send tracking events.
 */
package app.productcard

import additionalinfo.ProductGroupResult
import advertising.Analytics
import android.content.Context
import app.api.ApiServiceLocator
import app.api.GraphQLClients
import app.main.ui.AppStrings
import cart.CartFlags
import com.apollographql.apollo.api.Input
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.graphql.api.salePage.Android_salePageListingAdditionalInfoQuery
import com.torlanix.graphql.api.salePageList.Android_getSalePageListByIdQuery
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.product.ProductFlags
import common.CommonStrings
import coupon.CouponItemData
import app.productcard2.ProductCardEntity
import preferences.ProductCardPreferences
import productgroup.ProductGroupItem
import productgroup.ProductGroupItemMapper
import shoppingcart.ShoppingCartApi
import app.util.StringUtils

class ProductCardRepo(
    val context: Context,
    val dataSource: ProductCardDataSource,
) {
    /**
     * Holds favorite state keyed by sale page id as a string; removeFavoriteProduct edits it and
     * then notifies listeners.
     */
    val preferences = ProductCardPreferences(context)
    val shopId = AppConfig.getShopId()
    val isFeatureEnabled = AppConfig.isFeatureEnabled()
    val isFlagEnabled = AppConfig.isFlagEnabled()
    val groupId = AppConfig.groupId

    /** The SKU sheet opens even for a sale page with one SKU; or never, for one with a SKU already picked. */
    var forceShowSpec = false
    var skipSpecDialog = false

    /**
     * Returns SalePageWrapper.EMPTY when the position has no item or the info call fails.
     * Otherwise it returns the info merged with real-time data.
     */
    suspend fun getProductInfo(position: Int): SalePageWrapper {
        val entity = dataSource.getItem(position) ?: return SalePageWrapper.EMPTY
        // Hidden sale pages are looked up by their salePageCode; all other kinds use the numeric
        // id as text, for example 123 becomes "123".
        val id = if (entity.statusDef == SalePageKindDef.Hidden) {
            entity.salePageCode
        } else {
            entity.salePageId.toString()
        }
        // Only a body whose returnCode equals "API0001" is wrapped; a missing body or any other
        // code yields EMPTY.
        val wrapper = ApiServiceLocator.getSalePageV2Info(shopId, id, groupId)
            .body()
            ?.takeIf { it.returnCode == "API0001" }
            ?.run(::SalePageWrapper)
            ?: SalePageWrapper.EMPTY
        // Stops before the real-time request, so a failed info lookup costs one call, not two.
        if (wrapper == SalePageWrapper.EMPTY) return wrapper

        val salePageId = wrapper.salePageId
        // A missing real-time body falls back to SalePageRealTimeData.EMPTY instead of failing the
        // whole result, so the info is still returned.
        val rtInfo = ApiServiceLocator.getSalePageRealTimeApi()
            .getSalePageRealTimeData(salePageId).body()
            ?: SalePageRealTimeData.EMPTY
        return SalePageWrapper(wrapper.salePageInfo, rtInfo)
    }

    /**
     * Rebuilds the card at position from a fresh single-id sale page query, stores it, and returns
     * the mapped display item, or null if the query gives no sale page.
     */
    suspend fun getProductInfoWithoutSalePageGroup(position: Int, salePageId: Int): ProductGroupItem? {
        val response = GraphQLClients.query(
            Android_getSalePageListByIdQuery(
                shopId = shopId,
                salePageIdList = Input.optional(listOf(salePageId)),
                isAllMixMatchPackage = Input.optional(false),
            )
        )

        // Returns early only when the response has no errors and no data. An error response still
        // goes on to the next line, which returns null if no sale page can be read.
        if (response?.errors.isNullOrEmpty() && response?.data == null) return null

        val salePage = response?.data?.salePageList?.getOrNull(0)?.fragments?.salePage ?: return null
        // The old item is read before updateItem so its display settings (buttons, image ratio,
        // promotion flag) carry over to the new entity.
        val item = dataSource.getItem(position)

        val entity = CouponItemData(salePage)
            .run {
                ProductCardEntity(
                    salePageId = this.salePageId,
                    title = title.orEmpty(),
                    multiplePicUrls = multiplePicUrls?.map { StringUtils.formatPicUrl(it) } ?: emptyList(),
                    singlePicUrl = (if (usePicUrl) singlePicUrl else fallbackPicUrl)
                        ?.let { StringUtils.formatPicUrl(it) }
                        .orEmpty(),
                    price = price,
                    suggestPrice = suggestPrice,
                    priceDisplayType = priceDisplayType,
                    pairsPrice = pairsPrice,
                    sellingQty = sellingQty,
                    displayTags = displayTags,
                    pairsPoint = pairsPoint,
                    isSoldCountVisible = isSoldCountVisible,
                    isFavButtonVisible = item?.isFavButtonVisible ?: true,
                    isShoppingCartButtonVisible = item?.isShoppingCartButtonVisible ?: true,
                    sellingStartDateTime = sellingStartDateTime,
                    imgRatio = item?.imgRatio ?: CmsProductCardEdge(1.0),
                    soldOutActionType = SoldOutActionType.from(soldOutActionType),
                    soldCount = soldCount ?: 0,
                    salePageGroup = salePageGroup,
                    pricePromotion = pricePromotions,
                    isRestricted = isRestricted,
                    listingStartDateTime = listingStartDateTime,
                    isComingSoon = isComingSoon,
                    isSoldOut = isSoldOut
                )
            }.run {
                // The group is cleared and the promotion-group flag is copied from the old item. A
                // missing old item gives null.
                copy(
                    shouldShowPromotionSalePageGroup = item?.shouldShowPromotionSalePageGroup,
                    salePageGroup = null,
                )
            }

        // Replaces the stored item first, so later getItem(position) calls, such as getSalePageId,
        // see the refreshed card.
        dataSource.updateItem(position, entity)

        return ProductGroupItemMapper(context).map(
            productCard = entity,
            features = dataSource.getFeatures(),
            isGroupVisible = dataSource.isGroupVisible(),
            isFlagEnabled = ProductFlags.enabledState.value == true
        ).run {
            copy(
                shouldShowPromotionSalePageGroup = item?.shouldShowPromotionSalePageGroup,
                saleProductIdForSalePageGroup = null,
            )
        }
    }

    fun getDataErrorMessage(): String = context.getString(AppStrings.data_error)

    /**
     * An empty position gives a failed result with an empty list. Otherwise the query response's
     * data, or null when there is no response, goes to ProductGroupResult.fromData.
     */
    suspend fun getProductAdditionalInfo(position: Int): ProductGroupResult {
        val item = dataSource.getItem(position) ?: return ProductGroupResult(false, emptyList(), null)
        val id = if (item.statusDef == SalePageKindDef.Hidden) {
            item.salePageCode
        } else {
            item.salePageId.toString()
        }
        val infoData = when (
            val response = GraphQLClients.query(
                Android_salePageListingAdditionalInfoQuery(
                    shopId = shopId,
                    id = id,
                    sourceType = SalePageSourceType.ANDROIDAPP,
                )
            )
            ) {
            else -> response?.data
        }

        return ProductGroupResult.fromData(infoData)
    }

    fun getSalePageId(position: Int): Int? = dataSource.getItem(position)?.salePageId

    /**
     * Returns null when the position has no id, the body is missing, or its returnCode is not
     * "API0001".
     */
    suspend fun getRegularOrderInfo(position: Int): SalePageRegularOrder? {
        val salePageId = getSalePageId(position) ?: return null
        return ApiServiceLocator.getRegularSalePageApi().getRegularSalePageSetting(shopId, salePageId.toString())
            .body()
            ?.takeIf { it.returnCode == "API0001" }?.data
    }

    /**
     * Remove this product from the favorite list.
     *
     * @param position index of this product in the data source.
     */
    suspend fun removeFavoriteProduct(position: Int) {
        // Local state and analytics change only after the server call returns a successful
        // response; a failed removal returns without side effects.
        val salePageId = getSalePageId(position) ?: return
        ApiServiceLocator.removeFavoriteSalePage(salePageId, shopId)
            .takeIf { it.isSuccessful } ?: return
        // apply writes the preference asynchronously; notifyChanged runs right after and does not
        // wait for the write to finish.
        preferences.sharedPreferences.edit().remove(salePageId.toString()).apply()
        preferences.notifyChanged()

        // The event is sent only when the data source supplies a tracking category.
        dataSource.getTrackingCategory()?.let {
            Analytics.getInstance().sendEvent(
                it,
                context.getString(CommonStrings.ga_data_action_favorite_remove_trace),
                salePageId.toString(),
            )
        }

        // Reports the first of multiplePicUrls as the image, or singlePicUrl when that list is
        // empty.
        dataSource.getItem(position)?.run {
            Analytics.getInstance()
                .trackRemoveFromWishlist(salePageId.toString(),
                    title,
                    price.toDouble(),
                    null,
                    if (multiplePicUrls.isNotEmpty()) multiplePicUrls[0] else singlePicUrl
                )
        }
    }

    /**
     * Sends a request for quantity 1 of the given SKU. The flag is set before the request and is
     * not reset here.
     */
    suspend fun addToCart(salePageId: Int, skuId: Int): AddToCartResult {
        CartFlags.isAddingToCart = true
        return ShoppingCartApi.apiService.getAddToShoppingCartCoroutine(
            AddToShoppingCartRequest(
                0,
                salePageId.toLong(),
                skuId.toLong(),
                1,
                "",
                shopId,
                true,
                null
            )
        ).body()?.run {
            // Only ReturnCode "API5101" counts as success; any other code becomes an Error
            // carrying the server's Message.
            if ("API5101" == ReturnCode) {
                AddToCartResult.Success
            } else {
                AddToCartResult.Error(Message)
            }
        } ?: AddToCartResult.Error("")
    }

    fun trackAddToCart(position: Int, salePage: SalePageWrapper) {
        val analytics = Analytics.getInstance()
        analytics.trackAddToCart(salePage.salePageId, salePage.title)
        // Uses the first SKU property set as the SKU reported in purchaseProduct.
        val skuPropertySet = salePage.skuPropertySetList[0] as SKUPropertySet
        // One random id is generated per call and passed to both logAddToCart and purchaseProduct.
        val trackingId = java.util.UUID.randomUUID().toString()
        // GA - Ecommerce Add To Cart
        analytics.logAddToCart(
            context,
            salePage.price.toDouble(),
            salePage.salePageId,
            salePage.title,
            1,
            trackingId
        )
        analytics.purchaseProduct(
            1L,
            salePage.salePageId.toString(),
            salePage.title,
            salePage.price.toDouble(),
            skuPropertySet.SaleProductSKUId.toString(),
            "",
            dataSource.getDisplayItem(position).getCartType().getAddToCartTypeForFA(context),
            salePage.shopCategoryText,
            if (salePage.mainImageList.isEmpty()) "" else salePage.mainImageList[0].PicUrl,
            salePage.shopCategoryId.toString(),
            trackingId,
            null,
            null,
            null
        )
        // GA - Normal
        analytics.sendEvent(
            context.getString(CommonStrings.ga_category_shoppingcart),
            context.getString(CommonStrings.ga_addshoppingcart_nosku_action),
            context.getString(CommonStrings.ga_addshoppingcart_label)
        )
    }
}
