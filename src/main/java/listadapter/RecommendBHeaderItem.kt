package listadapter

/** The title row of recommendation B. */
data class RecommendBHeaderItem(val title: String)
