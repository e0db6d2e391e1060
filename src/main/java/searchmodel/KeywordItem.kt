package searchmodel

/** A keyword row of the search page: one the user searched lately, a hot one, or one suggested for the text typed. */
data class KeywordItem(val keyword: String, val kind: Kind) {
    enum class Kind { History, Hot, Suggest }
}
