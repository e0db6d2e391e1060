package productinfo

import com.squareup.moshi.Json
import java.math.BigDecimal

/** A sale page in a product page's lists (hot sales, smart tag). */
data class HotSalePage(
    @Json(name = "salePageId") val salePageId: Int,
    @Json(name = "title") val title: String,
    @Json(name = "price") val price: BigDecimal,
    @Json(name = "picUrl") val picUrl: String = "",
    @Json(name = "isSoldOut") val isSoldOut: Boolean = false,
)
