package listadapter

/** The "more" row of recommendation B, opening [moreLink]. */
data class RecommendBFooterItem(val moreLink: String)
