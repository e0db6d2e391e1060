package app.salepage.list

import com.torlanix.R

/** The orders a category list can be sorted in: the backend's name and the label shown. */
enum class SalePageOrder(val orderType: String, val resourceId: Int) {
    Curator("Curator", R.string.salepage_order_curator),
    Newest("Newest", R.string.salepage_order_newest),
    PriceAsc("PriceAsc", R.string.salepage_order_price_asc),
    PriceDesc("PriceDesc", R.string.salepage_order_price_desc);

    companion object {
        /** Null for none or an unknown name. */
        @JvmStatic
        fun getByOrderType(orderType: String?): SalePageOrder? = values().firstOrNull { it.orderType == orderType }
    }
}
