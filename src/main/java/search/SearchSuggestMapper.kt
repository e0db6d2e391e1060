/*
 * Extracts the termText of each suggested keyword, returning an empty list when any level along
 * the path is null.
 */
package search

import com.torlanix.graphql.api.search.Android_searchSuggestKeywordsQuery

class SearchSuggestMapper : (Android_searchSuggestKeywordsQuery.Data) -> List<String?> {
    companion object {
      val instance = SearchSuggestMapper()
    }

  override fun invoke(data: Android_searchSuggestKeywordsQuery.Data): List<String?> {
    return data.search?.suggestKeyword?.suggestKeywords?.map { keyword -> keyword.termText } ?: emptyList()
  }
}
