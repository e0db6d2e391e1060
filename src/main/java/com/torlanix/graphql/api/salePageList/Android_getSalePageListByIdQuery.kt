/*
 * Sends one query for a batch of a shop's sale pages and maps each element of the answer onto the
 * shared salePage fragment. shopId is always sent, while salePageIdList and isAllMixMatchPackage
 * are Apollo Inputs. An absent Input is left out of both the variables map and the written
 * variables, and a defined Input holding null goes out as an explicit null. The answer goes
 * through Data, which reads the salePageList array, then SalePageList, which passes each element's
 * reader on to SalePage.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.torlanix.graphql.api.fragment.SalePage
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/** Sale pages of a shop by their ids, with the product card fields (Apollo 2 query). */
class Android_getSalePageListByIdQuery(
    val shopId: Int,
    val salePageIdList: Input<List<Int>>,
    val isAllMixMatchPackage: Input<Boolean>,
) : Query<Android_getSalePageListByIdQuery.Data, Android_getSalePageListByIdQuery.Data, Operation.Variables> {

    private val variables = object : Operation.Variables() {
        // A linked map keeps the insertion order shopId, salePageIdList, isAllMixMatchPackage. The
        // optional keys appear only when their Input is defined, so with both Inputs absent the
        // map is just {shopId}.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>("shopId" to shopId).apply {
            if (salePageIdList.defined) put("salePageIdList", salePageIdList.value)
            if (isAllMixMatchPackage.defined) put("isAllMixMatchPackage", isAllMixMatchPackage.value)
        }

        override fun marshaller() = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            if (salePageIdList.defined) {
                // A defined Input holding null passes a null list writer, so the variable is
                // written as null. Otherwise each id is written as an Int item in the given order,
                // so [12, 7] goes out as [12, 7].
                writer.writeList("salePageIdList", salePageIdList.value?.let { ids -> InputFieldWriter.ListWriter { items -> ids.forEach { items.writeInt(it) } } })
            }
            if (isAllMixMatchPackage.defined) writer.writeBoolean("isAllMixMatchPackage", isAllMixMatchPackage.value)
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    override fun wrapData(data: Data?): Data? = data
    override fun name(): OperationName = OPERATION_NAME
    override fun operationId(): String = OPERATION_ID

    /**
     * Parsing reads the JSON body through responseFieldMapper. The ByteString and no-adapter
     * overloads funnel into this one.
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
     * With no flags given, the body carries the whole document rather than a persisted-query hash.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    data class Data(val salePageList: List<SalePageList?>?) : Operation.Data {
        // Unlike most list reads in these queries, null elements are kept. Positions in
        // salePageList therefore match the answer's array, and the list itself is null only when
        // the field is null.
        constructor(reader: ResponseReader) : this(reader.readList(FIELDS[0]) { it.readObject { r -> SalePageList(r) } })

        override fun marshaller() = ResponseFieldMarshaller { }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forList(
                    "salePageList", "salePageList",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to "shopId"),
                        "salePageIdList" to mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to "salePageIdList"),
                        "isAllMixMatchPackage" to mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to "isAllMixMatchPackage"),
                    ),
                    true, emptyList(),
                ),
            )
        }
    }

    /** One sale page of the list; its fields are the salePage fragment's. */
    data class SalePageList(val fragments: Fragments) {
        /**
         * The fragment reads its fields from the same object reader, so an element needs no fields
         * of its own beyond those of salePage.
         */
        constructor(reader: ResponseReader) : this(Fragments(SalePage(reader)))

        data class Fragments(val salePage: SalePage)
    }

    companion object {
        const val OPERATION_ID = "Android_getSalePageListById"
        /**
         * SalePage.FRAGMENT_DEFINITION must stay appended: the document spreads ...salePage, and
         * the server can resolve that spread only when the definition is sent with it.
         */
        val QUERY_DOCUMENT = "query Android_getSalePageListById(\$shopId: Int!, \$salePageIdList: [Int], " +
            "\$isAllMixMatchPackage: Boolean) { salePageList(shopId: \$shopId, salePageIdList: \$salePageIdList, " +
            "isAllMixMatchPackage: \$isAllMixMatchPackage) { __typename ...salePage } } " + SalePage.FRAGMENT_DEFINITION
        val OPERATION_NAME = object : OperationName {
            override fun name() = "Android_getSalePageListById"
        }
    }
}
