/*
 * Builds and parses the Apollo GraphQL query that fetches smart tag names and links for one shop
 * and category. The query object gives the Apollo runtime its document, variables and name. For a
 * response, responseFieldMapper builds Data from a ResponseReader, which reads smartTagData and
 * then each Tag through the FIELDS array of each nested class. The marshaller methods walk the
 * same FIELDS to write the data back out. Each FIELDS array must match the selections named in
 * QUERY_DOCUMENT.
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

/** The smart tags (chips that lead to a tag's sale pages) of a shop category, as Apollo 2 generates a query. */
class Android_smartTagDataQuery(val shopId: Int, val categoryId: Int) :
    Query<Android_smartTagDataQuery.Data, Android_smartTagDataQuery.Data, Operation.Variables> {

    /**
     * valueMap and the marshaller must both use the same keys as $shopId and $categoryId in
     * QUERY_DOCUMENT, or the variables sent will not bind to the document.
     */
    private val variables = object : Operation.Variables() {
        // linkedMapOf keeps insertion order, so shopId always comes before categoryId in the map.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId, "categoryId" to categoryId)

        override fun marshaller() = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeInt("categoryId", categoryId)
        }
    }

    /**
     * These accessors only return fixed companion values or the single variables object built with
     * this query.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    override fun wrapData(data: Data?): Data? = data
    override fun name(): OperationName = OPERATION_NAME
    override fun operationId(): String = OPERATION_ID

    /**
     * The ByteString overload and the default-adapter overloads all end up here, where the source
     * and this operation are handed to Apollo's SimpleOperationResponseParser.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Wraps the bytes in an okio Buffer so they can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Composes the request body. The shorter overloads pass autoPersistQueries false and
     * withQueryDocument true, so they send the full document text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    data class Data(val smartTagData: SmartTagData?) : Operation.Data {
        // Reads smartTagData through FIELDS[0]. A null smartTagData in the response leaves this
        // property null.
        constructor(reader: ResponseReader) : this(reader.readObject(FIELDS[0]) { SmartTagData(it) })

        override fun marshaller() = ResponseFieldMarshaller { it.writeObject(FIELDS[0], smartTagData?.marshaller()) }

        companion object {
            /**
             * The arguments map turns each of shopId and categoryId into a variable reference, for
             * example shopId → {kind: Variable, variableName: shopId}. The field's arguments are
             * therefore resolved from the operation's variables.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "smartTagData", "smartTagData",
                    listOf("shopId", "categoryId").associateWith { mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to it) },
                    true, emptyList(),
                ),
            )
        }
    }

    data class SmartTagData(val tags: List<Tag?>?) {
        /**
         * Each list item is read as an object into a Tag. Both the list and its entries may be
         * null, which is why the type is List<Tag?>?.
         */
        constructor(reader: ResponseReader) : this(reader.readList(FIELDS[0]) { item -> item.readObject { Tag(it) } })

        /**
         * Writes each tag through its own marshaller, in list order, and writes null for a null
         * tag.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeList(FIELDS[0], tags) { items, listWriter -> items?.forEach { listWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * tags is declared nullable (true) and takes no arguments (null).
             */
            private val FIELDS = arrayOf(ResponseField.forList("tags", "tags", null, true, emptyList()))
        }
    }

    data class Tag(val name: String?, val link: String?) {
        /**
         * Reads name from FIELDS[0] and link from FIELDS[1]; both are nullable strings.
         */
        constructor(reader: ResponseReader) : this(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]))

        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], name)
            writer.writeString(FIELDS[1], link)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("name", "name", null, true, emptyList()),
                ResponseField.forString("link", "link", null, true, emptyList()),
            )
        }
    }

    companion object {
        const val OPERATION_ID = "Android_smartTagData"
        /**
         * The selection here must agree with the FIELDS arrays: smartTagData → tags → name, link.
         * Both variables are declared Int!, so a value must be supplied for each.
         */
        val QUERY_DOCUMENT = "query Android_smartTagData(\$shopId: Int!, \$categoryId: Int!) { " +
            "smartTagData(shopId: \$shopId, categoryId: \$categoryId) { tags { name link } } }"
        val OPERATION_NAME = object : OperationName {
            override fun name() = "Android_smartTagData"
        }
    }
}
