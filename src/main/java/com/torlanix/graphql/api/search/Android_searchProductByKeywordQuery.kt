/*
 * Builds the keyword product search on top of SearchOperation and reads the nested answer, search
 * then productByKeyword, into a total size, a price range and the page's sale pages. The three
 * optional inputs follow Apollo's Input rule: they are left out entirely when absent and sent as
 * null when defined but empty. Each sale page is read through the shared salePage fragment, whose
 * definition is appended to the document.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.fragment.SalePage
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType

/**
 * One page of the shop's products found by a keyword. The repository hands the keyword in as
 * [shopCategoryId]; it is sent as the query's keyword.
 */
class Android_searchProductByKeywordQuery(
    val appId: Int,
    val shopCategoryId: String,
    val searchType: Input<SearchType>,
    val queryOptions: Input<SearchQueryOptions>,
    val paging: Input<PagingInput>,
) : SearchOperation<Android_searchProductByKeywordQuery.Data>(
    "Android_searchProductByKeyword",
    "query Android_searchProductByKeyword(\$appId: Int!, \$keyword: String!, \$searchType: SearchType, " +
        "\$queryOptions: SearchQueryOptions, \$paging: PagingInput) { search(shopId: \$appId) { __typename " +
        "productByKeyword(keyword: \$keyword, searchType: \$searchType, queryOptions: \$queryOptions, paging: \$paging) " +
        "{ __typename keyword totalSize priceRange { __typename min max } salePageList { __typename ...salePage } } } } " +
        SalePage.FRAGMENT_DEFINITION,
    linkedMapOf<String, Any?>("appId" to appId, "keyword" to shopCategoryId).apply {
        /**
         * The map holds the enum's rawValue and the input objects themselves. The marshaller below
         * writes those same objects through their own marshallers instead.
         */
        if (searchType.defined) put("searchType", searchType.value?.rawValue)
        if (queryOptions.defined) put("queryOptions", queryOptions.value)
        if (paging.defined) put("paging", paging.value)
    },
    InputFieldMarshaller { writer ->
        writer.writeInt("appId", appId)
        writer.writeString("keyword", shopCategoryId)
        if (searchType.defined) writer.writeString("searchType", searchType.value?.rawValue)
        // A defined but null input passes a null marshaller, so the variable is written as an
        // explicit null.
        if (queryOptions.defined) writer.writeObject("queryOptions", queryOptions.value?.marshaller())
        if (paging.defined) writer.writeObject("paging", paging.value?.marshaller())
    },
    ::Data,
) {
    data class Data(val search: Search?) : Operation.Data {
        /**
         * search is read first and productByKeyword inside it, matching the nesting of the
         * document. Either level may come back null.
         */
        constructor(reader: ResponseReader) : this(reader.readObject(FIELDS[0]) { Search(it) })

        override fun marshaller() = ResponseFieldMarshaller { }

        companion object {
            private val FIELDS = arrayOf(ResponseField.forObject("search", "search", null, true, emptyList()))
        }
    }

    data class Search(val productByKeyword: ProductByKeyword?) {
        constructor(reader: ResponseReader) : this(reader.readObject(FIELDS[0]) { ProductByKeyword(it) })

        companion object {
            private val FIELDS = arrayOf(ResponseField.forObject("productByKeyword", "productByKeyword", null, true, emptyList()))
        }
    }

    /** The page found: the keyword searched, how many products match in all, their price range and this page's products. */
    data class ProductByKeyword(val keyword: String?, val totalSize: Int?, val priceRange: PriceRange?, val salePageList: List<SalePage>?) {
        /**
         * Reads go by FIELDS index in the same order as the constructor parameters, so the two
         * lists must be kept in step.
         */
        constructor(reader: ResponseReader) : this(
            reader.readString(FIELDS[0]),
            reader.readInt(FIELDS[1]),
            reader.readObject(FIELDS[2]) { PriceRange(it) },
            reader.readList(FIELDS[3]) { item -> item.readObject { SalePage(it) } }?.filterNotNull(),
        )

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("keyword", "keyword", null, true, emptyList()),
                ResponseField.forInt("totalSize", "totalSize", null, true, emptyList()),
                ResponseField.forObject("priceRange", "priceRange", null, true, emptyList()),
                ResponseField.forList("salePageList", "salePageList", null, true, emptyList()),
            )
        }
    }

    data class PriceRange(val min: Double?, val max: Double?) {
        /**
         * min and max are read as doubles, and either one may be null on its own.
         */
        constructor(reader: ResponseReader) : this(reader.readDouble(FIELDS[0]), reader.readDouble(FIELDS[1]))

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forDouble("min", "min", null, true, emptyList()),
                ResponseField.forDouble("max", "max", null, true, emptyList()),
            )
        }
    }
}
