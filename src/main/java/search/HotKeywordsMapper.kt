package search

import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery

/** The shop's hot keywords from the answer; none when it gave none. */
class HotKeywordsMapper : (Any) -> List<String> {
    companion object {
        val instance = HotKeywordsMapper()
    }

    override fun invoke(data: Any): List<String> =
        (data as Android_searchHotKeywordsQuery.Data).hotKeywords?.keywords.orEmpty()
}
