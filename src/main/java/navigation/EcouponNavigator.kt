package navigation

import androidx.core.os.bundleOf
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router
import com.torlanix.product.ProductPageActivity
import routes.RouteContextSpec

/** Routes to the shop's product (sale page) screens. */
object EcouponNavigator {
    @JvmStatic
    fun create(salePageId: Int): RouteMeta =
        Router.build(ProductPageActivity::class.java.name, bundleOf(ProductPageActivity.ARG_SALE_PAGE_ID to salePageId.toString()))

    /** Coupon [couponId]'s detail; [fromShoppingCart] when it was opened from the cart's e-coupons. */
    @JvmStatic
    fun create(couponId: Long, fromShoppingCart: Boolean): RouteMeta =
        RouteContextSpec.couponDetail(couponId, 0L, if (fromShoppingCart) "arg_from_shopping_cart_ecoupon" else null)

    /**
     * A sale page by its id (or, without one, its code), opened from a search in [searchMode]
     * ("Normal" or "PartNumber") for [keyword].
     */
    @JvmStatic
    fun createSalePageRoute(salePageId: Int, salePageCode: String?, searchMode: String, keyword: String): RouteMeta =
        create(salePageId).withBundle { args ->
            salePageCode?.let { args.putString("salePageCode", it) }
            args.putString("searchMode", searchMode)
            args.putString("keyword", keyword)
        }
}
