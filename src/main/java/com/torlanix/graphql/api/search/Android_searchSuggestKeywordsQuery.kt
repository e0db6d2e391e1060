/*
 * Asks for keyword suggestions for a partial keyword through SearchOperation. The answer nests as
 * search, then suggestKeyword, then suggestKeywords, and each entry carries one termText. Both
 * variables are required, so the map and the marshaller always hold both.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/** The keywords the shop suggests for what the user has typed so far. */
class Android_searchSuggestKeywordsQuery(val appId: Int, val keyword: String) : SearchOperation<Android_searchSuggestKeywordsQuery.Data>(
    "Android_searchSuggestKeywords",
    "query Android_searchSuggestKeywords(\$appId: Int!, \$keyword: String!) { search(shopId: \$appId) { __typename " +
        "suggestKeyword(keyword: \$keyword) { __typename suggestKeywords { __typename termText } } } }",
    linkedMapOf("appId" to appId, "keyword" to keyword),
    InputFieldMarshaller { writer ->
        writer.writeInt("appId", appId)
        writer.writeString("keyword", keyword)
    },
    ::Data,
) {
    data class Data(val search: Search?) : Operation.Data {
        /**
         * A null search leaves Data.search null, and callers must step through each nullable level
         * to reach the terms.
         */
        constructor(reader: ResponseReader) : this(reader.readObject(FIELDS[0]) { Search(it) })

        override fun marshaller() = ResponseFieldMarshaller { }

        companion object {
            private val FIELDS = arrayOf(ResponseField.forObject("search", "search", null, true, emptyList()))
        }
    }

    data class Search(val suggestKeyword: SuggestKeyword?) {
        constructor(reader: ResponseReader) : this(reader.readObject(FIELDS[0]) { SuggestKeyword(it) })

        companion object {
            // The keyword argument is declared by variable name, so its value comes from the same
            // variables the request carries.
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "suggestKeyword", "suggestKeyword",
                    mapOf("keyword" to mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to "keyword")), true, emptyList(),
                ),
            )
        }
    }

    data class SuggestKeyword(val suggestKeywords: List<SuggestKeywordTerm>?) {
        /**
         * Null entries are dropped, but an entry whose termText is null is kept, so callers can
         * still meet a null termText.
         */
        constructor(reader: ResponseReader) : this(
            reader.readList(FIELDS[0]) { item -> item.readObject { SuggestKeywordTerm(it) } }?.filterNotNull(),
        )

        companion object {
            private val FIELDS = arrayOf(ResponseField.forList("suggestKeywords", "suggestKeywords", null, true, emptyList()))
        }
    }

    data class SuggestKeywordTerm(val termText: String?) {
        constructor(reader: ResponseReader) : this(reader.readString(FIELDS[0]))

        companion object {
            private val FIELDS = arrayOf(ResponseField.forString("termText", "termText", null, true, emptyList()))
        }
    }
}
