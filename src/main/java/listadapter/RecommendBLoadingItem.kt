package listadapter

/** The row shown while recommendation B loads. */
data class RecommendBLoadingItem(val id: Int)
