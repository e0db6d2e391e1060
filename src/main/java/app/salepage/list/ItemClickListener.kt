package app.salepage.list

import advertising.Analytics
import app.productcard2.ProductCardEntity
import com.torlanix.category.SalePageListFragment
import com.torlanix.nineyirouter.Router

/** A tap on a category list's sale page: tracked, then its product page is opened. */
class ItemClickListener(private val fragment: SalePageListFragment) : (ProductCardEntity) -> Unit {
    override fun invoke(item: ProductCardEntity) {
        Analytics.getInstance().trackProductClick(
            "select_item", item.salePageId.toString(), item.title, fragment.categoryName, fragment.salePageCategoryId.toString(), null,
        )
        Router.build("com.torlanix.product.ProductPageActivity?salePageId=${item.salePageId}").navigate(fragment.activity)
    }
}
