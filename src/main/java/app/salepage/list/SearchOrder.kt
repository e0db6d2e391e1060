package app.salepage.list

import androidx.annotation.StringRes
import com.torlanix.R

/** The orders a product list can be sorted in, by the web API's order type, with the label the sort menu shows. */
enum class SearchOrder(val orderType: String, @StringRes val label: Int) {
    Curator("Curator", R.string.search_order_curator),
    Newest("Newest", R.string.search_order_newest),
    PriceHighToLow("PriceHighToLow", R.string.search_order_price_high_to_low),
    PriceLowToHigh("PriceLowToHigh", R.string.search_order_price_low_to_high),
    Sales("Sales", R.string.search_order_sales);

    companion object {
        /** The order of [orderType] (case ignored), or null for an unknown or missing one. */
        @JvmStatic
        fun findByOrderType(orderType: String?): SearchOrder? = entries.firstOrNull { it.orderType.equals(orderType, ignoreCase = true) }
    }
}
