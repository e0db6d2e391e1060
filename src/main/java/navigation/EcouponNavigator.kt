package navigation

import androidx.core.os.bundleOf
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router
import com.torlanix.product.ProductPageActivity

/** Routes to a sale page's product page. */
object EcouponNavigator {
    @JvmStatic
    fun create(salePageId: Int): RouteMeta =
        Router.build(ProductPageActivity::class.java.name, bundleOf(ProductPageActivity.ARG_SALE_PAGE_ID to salePageId.toString()))
}
