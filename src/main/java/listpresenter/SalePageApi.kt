package listpresenter

import android.content.Context
import app.api.ApiServiceLocator
import app.salepage.list.SalePageOrder
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.category.CategorySalePageList
import filter.FilterOption

/** The web API of one category's sale page list. */
class SalePageApi(val context: Context, val categoryId: String) {
    /** A page of [count] sale pages from [start]; null when the backend refused it. */
    suspend fun getSalePageList(start: Int, count: Int, order: SalePageOrder?, option: FilterOption?): CategorySalePageList? =
        ApiServiceLocator.getSalePageRealTimeApi().getCategorySalePageList(
            AppConfig.getShopId(),
            categoryId.toInt(),
            start,
            count,
            (order ?: SalePageOrder.Curator).orderType,
            option?.brandIds.orEmpty().filter { it.isNotBlank() }.joinToString(","),
            option?.minPrice.orEmpty(),
            option?.maxPrice.orEmpty(),
        ).takeIf { it.returnCode == "API0001" }?.data
}
