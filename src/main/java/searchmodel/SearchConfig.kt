package searchmodel

/** Whether a search was exact (its keyword in double quotes), and the smart tags it was narrowed by. */
data class SearchConfig(val isExactSearch: Boolean, val selectedTags: List<String>)
