/*
 * Asks for the shop's hot search keywords and reads them into HotKeywords. Naming, parsing and
 * request bodies come from SearchOperation, so this class supplies only the document, the
 * variables and ::Data as the reader.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/** The shop's hot search keywords, at most [sources] of them. */
class Android_searchHotKeywordsQuery(val appId: Int, val sources: Input<Int>) : SearchOperation<Android_searchHotKeywordsQuery.Data>(
    "Android_searchHotKeywords",
    "query Android_searchHotKeywords(\$appId: Int!, \$sources: Int) { hotKeywords(shopId: \$appId, sources: \$sources) " +
        "{ __typename keywords } }",
    linkedMapOf<String, Any?>("appId" to appId).apply { if (sources.defined) put("sources", sources.value) },
    InputFieldMarshaller { writer ->
        writer.writeInt("appId", appId)
        // sources is written only when the Input is defined. appId goes out under its own name,
        // and the document passes it to hotKeywords as the shopId argument.
        if (sources.defined) writer.writeInt("sources", sources.value)
    },
    ::Data,
) {
    data class Data(val hotKeywords: HotKeywords?) : Operation.Data {
        constructor(reader: ResponseReader) : this(reader.readObject(FIELDS[0]) { HotKeywords(it) })

        override fun marshaller() = ResponseFieldMarshaller { }

        companion object {
            private val FIELDS = arrayOf(ResponseField.forObject("hotKeywords", "hotKeywords", null, true, emptyList()))
        }
    }

    data class HotKeywords(val keywords: List<String>?) {
        /**
         * Null keywords are dropped and a missing list stays null, so ["a", null] becomes ["a"].
         */
        constructor(reader: ResponseReader) : this(reader.readList(FIELDS[0]) { it.readString() }?.filterNotNull())

        companion object {
            private val FIELDS = arrayOf(ResponseField.forList("keywords", "keywords", null, true, emptyList()))
        }
    }
}
