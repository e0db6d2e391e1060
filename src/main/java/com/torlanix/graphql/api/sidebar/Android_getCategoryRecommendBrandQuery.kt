/*
 * Requests the brands a shop recommends for a category and reads them as a list of layout
 * templates, each with a title, a picture and a link. shopId is always sent, while shopCategoryId
 * is an Apollo Input that is written only when defined. Unlike Data in the other files shown, Data
 * here and each nested class have a marshaller. It writes their fields back through the same
 * FIELDS entries the constructors read, so a parsed answer can be written out again in response
 * form.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.Input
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

/** The brands the shop recommends for one of its categories (its layout template), as Apollo 2 generates a query. */
class Android_getCategoryRecommendBrandQuery(val shopId: Int, val shopCategoryId: Input<String>) :
    Query<Android_getCategoryRecommendBrandQuery.Data, Android_getCategoryRecommendBrandQuery.Data, Operation.Variables> {

    private val variables = object : Operation.Variables() {
        // With shopCategoryId absent the map is just {shopId}. With a defined Input holding null,
        // it also maps shopCategoryId to null.
        override fun valueMap(): Map<String, Any?> =
            linkedMapOf<String, Any?>("shopId" to shopId).apply { if (shopCategoryId.defined) put("shopCategoryId", shopCategoryId.value) }

        // The marshaller follows the same defined check as valueMap, so the written variables and
        // the map never disagree about whether shopCategoryId is present.
        override fun marshaller() = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            if (shopCategoryId.defined) writer.writeString("shopCategoryId", shopCategoryId.value)
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    override fun wrapData(data: Data?): Data? = data
    override fun name(): OperationName = OPERATION_NAME
    override fun operationId(): String = OPERATION_ID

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
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    data class Data(val categoryRecommendBrand: CategoryRecommendBrand?) : Operation.Data {
        constructor(reader: ResponseReader) : this(reader.readObject(FIELDS[0]) { CategoryRecommendBrand(it) })

        // Writes through the same FIELDS entry the constructor reads. A null
        // categoryRecommendBrand is written as a null object.
        override fun marshaller() = ResponseFieldMarshaller { it.writeObject(FIELDS[0], categoryRecommendBrand?.marshaller()) }

        companion object {
            /**
             * associateWith turns each argument name into a Variable entry pointing at the
             * variable of the same name. shopId, for example, becomes {kind: Variable,
             * variableName: shopId}.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "categoryRecommendBrand", "categoryRecommendBrand",
                    listOf("shopId", "shopCategoryId").associateWith { mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to it) },
                    true, emptyList(),
                ),
            )
        }
    }

    data class CategoryRecommendBrand(val layoutTemplate: List<LayoutTemplate?>?) {
        /**
         * Null templates are kept in the list, so the marshaller below writes a null object at the
         * same position.
         */
        constructor(reader: ResponseReader) : this(
            reader.readList(FIELDS[0]) { item -> item.readObject { LayoutTemplate(it) } },
        )

        /**
         * Each template is written with its own marshaller. A null template becomes a null object,
         * and a null layoutTemplate becomes a null list.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeList(FIELDS[0], layoutTemplate) { items, listWriter -> items?.forEach { listWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val FIELDS = arrayOf(ResponseField.forList("layoutTemplate", "layoutTemplate", null, true, emptyList()))
        }
    }

    data class LayoutTemplate(val title: String?, val picturePath: PicturePath?, val link: String?) {
        /**
         * Reads title, picturePath and link by index; FIELDS must keep that order for the reads
         * and the writes to line up.
         */
        constructor(reader: ResponseReader) : this(
            reader.readString(FIELDS[0]),
            reader.readObject(FIELDS[1]) { PicturePath(it) },
            reader.readString(FIELDS[2]),
        )

        /**
         * Writes title, picturePath and link in the same FIELDS order that the constructor reads,
         * so a written object reads back into an equal LayoutTemplate.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], title)
            writer.writeObject(FIELDS[1], picturePath?.marshaller())
            writer.writeString(FIELDS[2], link)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("title", "title", null, true, emptyList()),
                ResponseField.forObject("picturePath", "picturePath", null, true, emptyList()),
                ResponseField.forString("link", "link", null, true, emptyList()),
            )
        }
    }

    data class PicturePath(val fullUrl: String?) {
        constructor(reader: ResponseReader) : this(reader.readString(FIELDS[0]))

        fun marshaller() = ResponseFieldMarshaller { it.writeString(FIELDS[0], fullUrl) }

        companion object {
            private val FIELDS = arrayOf(ResponseField.forString("fullUrl", "fullUrl", null, true, emptyList()))
        }
    }

    companion object {
        const val OPERATION_ID = "Android_getCategoryRecommendBrand"
        /**
         * shopCategoryId carries no ! in the document, which is why it can be left out of the
         * variables altogether.
         */
        val QUERY_DOCUMENT = "query Android_getCategoryRecommendBrand(\$shopId: Int!, \$shopCategoryId: String) { " +
            "categoryRecommendBrand(shopId: \$shopId, shopCategoryId: \$shopCategoryId) " +
            "{ layoutTemplate { title picturePath { fullUrl } link } } }"
        val OPERATION_NAME = object : OperationName {
            override fun name() = "Android_getCategoryRecommendBrand"
        }
    }
}
