package i6

/** A brand page's price filter: the order it sorts by and the price range as typed. */
data class PriceRangeFilter(
    val sortField: Any?,
    val sortOrder: Any?,
    val minPrice: String,
    val maxPrice: String,
)
