package filter

/** What the member picked in a list's filter: a price range (blank for none), brands, shipping methods, on sale only. */
data class FilterOption(
    val minPrice: String = "",
    val maxPrice: String = "",
    val brandIds: HashSet<String> = hashSetOf(),
    val shippingMethodIds: HashSet<String> = hashSetOf(),
    val sale: Boolean = false,
) {
    /** How many filters are set: the price range counts once, each brand and shipping method once. */
    val count: Int
        get() = (if (minPrice.isNotBlank() || maxPrice.isNotBlank()) 1 else 0) +
            brandIds.count { it.isNotBlank() } + shippingMethodIds.count { it.isNotBlank() } + (if (sale) 1 else 0)
}
