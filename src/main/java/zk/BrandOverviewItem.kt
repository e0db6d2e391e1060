package zk

import com.torlanix.data.model.category.CategorySalePageList
import jp.ListItem

/** The brand overview list's rows. */
sealed class BrandOverviewItem : ListItem {
    /** A brand: a click opens its sale pages. */
    data class BrandRow(val brand: CategorySalePageList.Brand) : BrandOverviewItem()
}
