package q4

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router

/** Routes to a product's page: a hidden sale page by its code, any other by its id. */
object EcouponNavigator {
    const val PRODUCT_PAGE = "com.torlanix.base.router.args.ProductPageActivity"

    @JvmStatic
    fun byId(salePageId: Int): RouteMeta = Router.build("$PRODUCT_PAGE?salePageId=$salePageId")

    /** [isFromShare] tells the page it was opened from a shared link. */
    @JvmStatic
    fun byCode(salePageCode: String, isFromShare: Boolean): RouteMeta =
        Router.build("$PRODUCT_PAGE?salePageCode=$salePageCode&isFromShare=$isFromShare")
}
