/*
 * Builds and parses one GraphQL query that returns, for one sale page of a shop, its spec
 * conditions and its spec chart id. The constructor arguments feed both the variables map and the
 * marshaller that writes them into the request body. On the way back, parse hands the bytes to
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data, and Data builds
 * AdditionalInfo from the nested object. The document declares all three variables as required, so
 * each one is always written.
 */
package com.torlanix.graphql.api.salePage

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
import com.torlanix.graphql.api.type.SalePageSourceType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * What a listed sale page asks before it can go into the cart from a list: the specs to pick
 * (conditions) and its size chart (Apollo 2 query).
 */
class Android_salePageListingAdditionalInfoQuery(
    val shopId: Int,
    val id: String,
    val sourceType: SalePageSourceType,
) : Query<Android_salePageListingAdditionalInfoQuery.Data, Android_salePageListingAdditionalInfoQuery.Data, Operation.Variables> {

    /**
     * valueMap and marshaller must carry the same names as the $ variables of QUERY_DOCUMENT. The
     * enum goes out as its rawValue string in both, not as the Kotlin enum object.
     */
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId, "id" to id, "sourceType" to sourceType.rawValue)

        override fun marshaller() = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("id", id)
            writer.writeString("sourceType", sourceType.rawValue)
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    override fun wrapData(data: Data?): Data? = data
    override fun name(): OperationName = OPERATION_NAME
    override fun operationId(): String = OPERATION_ID

    /**
     * The ByteString overloads copy the bytes into a fresh okio Buffer before parsing. The
     * overloads without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    /**
     * With no flags given, the body carries the full query document and automatic persisted
     * queries stay off.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    data class Data(val salePageListingAdditionalInfo: AdditionalInfo?) : Operation.Data {
        // The field is declared optional, so a null salePageListingAdditionalInfo in the answer
        // leaves the property null rather than failing.
        constructor(reader: ResponseReader) : this(reader.readObject(FIELDS[0]) { AdditionalInfo(it) })

        override fun marshaller() = ResponseFieldMarshaller { }

        companion object {
            /**
             * Each argument names a variable rather than holding a value, so Apollo takes the
             * actual shopId, id and sourceType from valueMap. This one declaration therefore
             * serves every instance of the query.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "salePageListingAdditionalInfo", "salePageListingAdditionalInfo",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to "shopId"),
                        "id" to mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to "id"),
                        "sourceType" to mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to "sourceType"),
                    ),
                    true, emptyList(),
                ),
            )
        }
    }

    data class AdditionalInfo(val conditions: List<String>?, val specChartId: Int?) {
        /**
         * Readers take FIELDS by index, so the order of FIELDS must match the order of the reads.
         * Null entries in conditions are dropped while a missing list stays null: ["Color", null,
         * "Size"] becomes ["Color", "Size"].
         */
        constructor(reader: ResponseReader) : this(reader.readList(FIELDS[0]) { it.readString() }?.filterNotNull(), reader.readInt(FIELDS[1]))

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forList("conditions", "conditions", null, true, emptyList()),
                ResponseField.forInt("specChartId", "specChartId", null, true, emptyList()),
            )
        }
    }

    companion object {
        /**
         * The same string serves as both the operation id and the operation name.
         */
        const val OPERATION_ID = "Android_salePageListingAdditionalInfo"
        val QUERY_DOCUMENT = "query Android_salePageListingAdditionalInfo(\$shopId: Int!, \$id: String!, " +
            "\$sourceType: SalePageSourceType!) { salePageListingAdditionalInfo(shopId: \$shopId, id: \$id, " +
            "sourceType: \$sourceType) { __typename conditions specChartId } }"
        val OPERATION_NAME = object : OperationName {
            override fun name() = "Android_salePageListingAdditionalInfo"
        }
    }
}
