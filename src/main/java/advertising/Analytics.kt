package advertising

import android.content.Context
import app.main.ui.PreferenceStore
import model.RecommendResult
import mr.p_2
import recommenddata.RecommendData
import stubs.AnalyticsTracker

/**
 * The app's analytics events. GA-style events carry a category, an action and a label; FA-style
 * events carry an event name and the item and screen they concern; e-commerce events carry the
 * product. All go to the analytics service with the member as the user.
 */
class Analytics private constructor(private val tracker: AnalyticsTracker) {

    fun setMemberId(memberId: String?) = tracker.setUserId(memberId?.ifEmpty { null })

    /** Takes the signed-in member (or none) from the preferences again, before a new event. */
    fun refresh() = setMemberId(PreferenceStore().getMemberCode())

    fun sendEvent(category: String, action: String, label: String?) =
        tracker.logEvent("ga_event", mapOf("category" to category, "action" to action, "label" to label))

    fun sendGaEvent(category: String, action: String, label: String?) = sendEvent(category, action, label)

    fun trackGaEvent(category: String, action: String, label: String?) = sendEvent(category, action, label)

    fun trackEvent(category: String, action: String) = sendEvent(category, action, null)

    fun trackEvent(category: String, action: String, label: String?) = sendEvent(category, action, label)

    /** An FA-style event: what was used (item), on which screen (view), and the link it opened. */
    fun trackEvent(name: String, itemId: Any?, itemName: String?, viewName: String?, viewId: String?, url: String?) =
        tracker.logEvent(
            name,
            mapOf("item_id" to itemId?.toString(), "item_name" to itemName, "view_name" to viewName, "view_id" to viewId, "url" to url)
        )

    fun logEvent(name: String, itemId: Any?, itemName: String?, viewName: String?, viewId: String?, url: String?) =
        trackEvent(name, itemId, itemName, viewName, viewId, url)

    fun sendFaEvent(name: String, itemId: Any?, itemName: String?, viewName: String?, viewId: String?, url: String?) =
        trackEvent(name, itemId, itemName, viewName, viewId, url)

    fun trackClickEvent(name: String, itemId: Any?, itemName: String?, viewName: String?, viewId: String?, url: String?) =
        trackEvent(name, itemId, itemName, viewName, viewId, url)

    fun trackProductClick(name: String, salePageId: String?, title: String?, viewName: String?, viewId: String?, url: String?) =
        trackEvent(name, salePageId, title, viewName, viewId, url)

    fun sendShareEvent(name: String, title: String?, id: String?, viewName: String?, viewId: String?, url: String?) =
        trackEvent(name, id, title, viewName, viewId, url)

    fun sendProductFilterEvent(sortField: String, sortOrder: String, minPrice: Double?, maxPrice: Double?, brandId: String, currency: String, categoryId: String?) =
        tracker.logEvent(
            "product_filter",
            mapOf("sort_field" to sortField, "sort_order" to sortOrder, "min_price" to minPrice, "max_price" to maxPrice, "brand_id" to brandId, "currency" to currency, "category_id" to categoryId)
        )

    fun logScreenView(viewName: String, title: String?, viewId: String?) =
        tracker.logEvent("screen_view", mapOf("view_name" to viewName, "title" to title, "view_id" to viewId))

    fun sendScreenView(viewName: String, title: String?, viewId: String?) = logScreenView(viewName, title, viewId)

    fun trackCategoryView(viewName: String, categoryName: String?, categoryId: String?) =
        logScreenView(viewName, categoryName, categoryId)

    /** A list's filter applied: the brands, shipping methods and price range picked, in [currency]. */
    fun trackFilter(
        brandIds: String,
        shippingMethodIds: String,
        minPrice: Double?,
        maxPrice: Double?,
        categoryId: String,
        currency: String,
        keyword: String?,
    ) = tracker.logEvent(
        "filter",
        mapOf(
            "brand_ids" to brandIds, "shipping_method_ids" to shippingMethodIds, "min_price" to minPrice, "max_price" to maxPrice,
            "category_id" to categoryId, "currency" to currency, "keyword" to keyword,
        ),
    )

    /** A recommendation section shown: its title and products. */
    fun trackRecommendProducts(data: RecommendData) =
        tracker.logEvent("view_item_list", mapOf("item_list_name" to data.title, "items" to data.products.joinToString { it.salePageId.toString() }))

    fun trackPage(salePageId: Int, title: String?) =
        tracker.logEvent("view_item", mapOf("item_id" to salePageId.toString(), "item_name" to title))

    fun trackAddToCart(salePageId: Int, title: String?) =
        tracker.logEvent("add_to_cart", mapOf("item_id" to salePageId.toString(), "item_name" to title))

    /** The GfK purchase measurement: the product and quantity added, under the given token. */
    fun purchaseProductGfk(context: Context, price: Double, salePageId: Int, title: String?, quantity: Int, token: String?) =
        tracker.logEvent(
            "gfk_purchase",
            mapOf("item_id" to salePageId.toString(), "item_name" to title, "price" to price, "quantity" to quantity, "token" to token)
        )

    fun logAddToCart(context: Context, price: Double, salePageId: Int, title: String?, quantity: Int, serial: String?) =
        purchaseProductGfk(context, price, salePageId, title, quantity, serial)

    /** The e-commerce add-to-cart of one product SKU, from the list it was added in. */
    fun purchaseProduct(
        shopId: Long, salePageId: String, name: String?, price: Double, skuId: String?, skuName: String?,
        listName: String?, category: String?, picUrl: String?, categoryId: String?, token: String?,
        coupon: String?, promotion: String?, variant: String?,
    ) = tracker.logEvent(
        "ecommerce_add_to_cart",
        mapOf(
            "shop_id" to shopId, "item_id" to salePageId, "item_name" to name, "price" to price, "sku_id" to skuId,
            "sku_name" to skuName, "list_name" to listName, "category" to category, "image" to picUrl,
            "category_id" to categoryId, "token" to token, "coupon" to coupon, "promotion" to promotion, "variant" to variant,
        )
    )

    fun sendAddToCartEcommerce(
        shopId: Int, salePageId: String, productName: String?, price: Double, skuId: String?, skuName: String?,
        actionField: String?, skuKeyValue: String?, picUrl: String?, shopCategoryId: String?, serial: String?,
    ) = purchaseProduct(
        shopId.toLong(), salePageId, productName, price, skuId, skuName, actionField, skuKeyValue, picUrl, shopCategoryId,
        serial, null, null, null,
    )

    /** Recommended products shown: the recommendation's title and the products' sale page ids. */
    fun sendRecommendResult(result: RecommendResult) = trackRecommendResult(result)

    fun trackRemoveFromWishlist(salePageId: String, title: String?, price: Double, category: String?, picUrl: String?) =
        tracker.logEvent(
            "remove_from_wishlist",
            mapOf("item_id" to salePageId, "item_name" to title, "price" to price, "category" to category, "image" to picUrl)
        )

    /** A recommendation row shown: its title, where it shows and its sale pages. */
    fun trackRecommendResult(result: RecommendResult) =
        tracker.logEvent(
            "view_recommendation",
            mapOf(
                "title" to result.title, "label" to result.trackingInfo?.label, "type" to result.trackingInfo?.recommendType,
                "items" to result.list.joinToString(",") { it.salePageId.toString() },
            )
        )

    companion object {
        private val shared by lazy { Analytics(AnalyticsTracker) }

        @JvmField
        val instanceLazy = p_2 { shared }

        @JvmStatic
        fun getInstance(): Analytics = shared
    }
}
