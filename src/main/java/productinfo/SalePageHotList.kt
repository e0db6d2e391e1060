package productinfo

import com.squareup.moshi.Json

/** The shop's hot sales of a sale page's category, shown on its page. */
data class SalePageHotList(
    @Json(name = "title") val title: String = "",
    @Json(name = "salePages") val salePages: List<HotSalePage> = emptyList(),
)
