/*
 * Builds and parses the Apollo GraphQL query for a shop's favourite list, with shopId as its only
 * variable. Data reads favoriteList through FIELDS[0] with the readItem lambda, which reads each
 * entry as an object into a SalePage. SalePage then reads its six fields by position from its own
 * FIELDS, and its marshaller writes them back in the same order. QUERY_DOCUMENT, the FIELDS arrays
 * and the reader constructors must stay in step.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/** The signed-in member's favourite sale pages of a shop, as Apollo 2 generates a query. */
class FavoriteListQuery(val shopId: Int) : Query<FavoriteListQuery.Data, FavoriteListQuery.Data, Operation.Variables> {

    /**
     * shopId is the only key here, and its name must match $shopId in QUERY_DOCUMENT.
     */
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)
        override fun marshaller() = InputFieldMarshaller { it.writeInt("shopId", shopId) }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    override fun wrapData(data: Data?): Data? = data
    override fun name(): OperationName = OPERATION_NAME
    override fun operationId(): String = OPERATION_ID

    /**
     * Every parse overload ends here. The others only wrap bytes in a Buffer or supply the default
     * adapters.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * ScalarTypeAdapters.DEFAULT is used when no adapters are given. This query selects only
     * built-in scalars, so no custom mapping is needed.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    /**
     * The body carries no persisted-query-only form and includes the full document text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    data class Data(val favoriteList: List<SalePage?>?) : Operation.Data {
        // readItem turns each list entry into a SalePage. The result is null when favoriteList
        // itself is null.
        constructor(reader: ResponseReader) : this(reader.readList(FIELDS[0], readItem))

        override fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeList(FIELDS[0], favoriteList) { list, items -> list?.forEach { items.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * Both lambdas sit in the companion, so one instance of each is reused for every
             * response read.
             */
            private val readSalePage: (ResponseReader) -> SalePage = { SalePage(it) }
            private val readItem: (ResponseReader.ListItemReader) -> SalePage = { it.readObject(readSalePage) }
            /**
             * favoriteList is nullable and takes a shopId argument that is bound to the $shopId
             * variable.
             */
            private val FIELDS = arrayOf(
                ResponseField.forList(
                    "favoriteList", "favoriteList",
                    mapOf("shopId" to mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to "shopId")),
                    true, emptyList(),
                ),
            )
        }
    }

    data class SalePage(
        val id: Int,
        val title: String?,
        val picUrl: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val isSoldOut: Boolean?,
    ) {
        /**
         * id is read with !! because FIELDS[0] is declared non-nullable. A null id in the response
         * throws NullPointerException here.
         */
        constructor(reader: ResponseReader) : this(
            reader.readInt(FIELDS[0])!!,
            reader.readString(FIELDS[1]),
            reader.readString(FIELDS[2]),
            reader.readDouble(FIELDS[3]),
            reader.readDouble(FIELDS[4]),
            reader.readBoolean(FIELDS[5]),
        )

        /**
         * Writes the six fields in FIELDS order; nullable values are written as null.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeInt(FIELDS[0], id)
            writer.writeString(FIELDS[1], title)
            writer.writeString(FIELDS[2], picUrl)
            writer.writeDouble(FIELDS[3], price)
            writer.writeDouble(FIELDS[4], suggestPrice)
            writer.writeBoolean(FIELDS[5], isSoldOut)
        }

        companion object {
            /**
             * Indices 0 to 5 match the constructor's reads and the marshaller's writes. __typename
             * is requested in QUERY_DOCUMENT but has no entry here, so it is not read into
             * SalePage.
             */
            private val FIELDS = arrayOf(
                ResponseField.forInt("id", "id", null, false, emptyList()),
                ResponseField.forString("title", "title", null, true, emptyList()),
                ResponseField.forString("picUrl", "picUrl", null, true, emptyList()),
                ResponseField.forDouble("price", "price", null, true, emptyList()),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, emptyList()),
                ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, emptyList()),
            )
        }
    }

    companion object {
        const val OPERATION_ID = "FavoriteList"
        /**
         * Of the selected fields, id is the only one these FIELDS treat as non-null.
         */
        val QUERY_DOCUMENT = "query FavoriteList(\$shopId: Int!) { favoriteList(shopId: \$shopId) " +
            "{ __typename id title picUrl price suggestPrice isSoldOut } }"
        val OPERATION_NAME = object : OperationName {
            override fun name() = "FavoriteList"
        }
    }
}
