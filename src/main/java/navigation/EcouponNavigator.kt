package navigation

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router

/** Routes to the shop's product (sale page) screens. */
object EcouponNavigator {
    const val SALE_PAGE_PATH = "com.torlanix.base.router.args.ProductPageActivity"

    /**
     * A sale page by its id (or, without one, its code), opened from a search in [searchMode]
     * ("Normal" or "PartNumber") for [keyword].
     */
    @JvmStatic
    fun createSalePageRoute(salePageId: Int, salePageCode: String?, searchMode: String, keyword: String): RouteMeta =
        Router.build(SALE_PAGE_PATH).withBundle { args ->
            args.putInt("salePageId", salePageId)
            salePageCode?.let { args.putString("salePageCode", it) }
            args.putString("searchMode", searchMode)
            args.putString("keyword", keyword)
        }
}
