package searchresult

/** The filter picked on the search results: the lowest and highest price typed (blank: none), and the stock states. */
data class FilterState(val prices: List<String>, val stockStatusList: List<String>)
