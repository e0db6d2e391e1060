/*
 * Builds an Apollo 2 Mutation whose document calls toggleFavorite with a shop id and a sale page
 * id, and whose answer is one nullable Boolean. The variables object gives the same two ints both
 * as a map and through an input marshaller. The response mapper reads the single field declared in
 * the companion into Data, and Data's marshaller writes it back under that field. All the parse
 * and composeRequestBody overloads funnel into the library's SimpleOperationResponseParser and
 * OperationRequestBodyComposer, using the default scalar adapters where none are given.
 */
package app.api

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/** A mutation as Apollo 2 generates one, for sending through GraphQLMutationCall: adds a sale page to the favourites or takes it out. */
class ToggleFavoriteMutation(private val shopId: Int, private val salePageId: Int) : Mutation<ToggleFavoriteMutation.Data, Any, Operation.Variables> {
    /**
     * Nullable because FIELD is declared optional; in WebApiTest, true follows the first toggle of
     * a page and false follows the second.
     */
    data class Data(val toggleFavorite: Boolean?) : Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller { it.writeBoolean(FIELD, toggleFavorite) }
    }

    /**
     * valueMap and the marshaller must name the same two variables as $shopId and $salePageId in
     * queryDocument.
     */
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId, "salePageId" to salePageId)
        override fun marshaller() = InputFieldMarshaller { it.writeInt("shopId", shopId); it.writeInt("salePageId", salePageId) }
    }

    override fun queryDocument() = "mutation ToggleFavorite(\$shopId: Int!, \$salePageId: Int!) { toggleFavorite(shopId: \$shopId, salePageId: \$salePageId) }"
    override fun variables() = variables
    override fun responseFieldMapper() = ResponseFieldMapper { Data(it.readBoolean(FIELD)) }
    override fun wrapData(data: Data?): Any? = data
    override fun name() = NAME
    /**
     * A fixed string, not one derived from the document text.
     */
    override fun operationId() = "ToggleFavorite-1"
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Any> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    /**
     * Without flags, the body carries no persisted-query data and does include the query document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = composeRequestBody(false, true, scalarTypeAdapters)
    override fun composeRequestBody() = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    private companion object {
        val NAME = object : OperationName { override fun name() = "ToggleFavorite" }
        // The response name and field name are both toggleFavorite, with no arguments, optional
        // (true) and no conditions.
        val FIELD: ResponseField = ResponseField.forBoolean("toggleFavorite", "toggleFavorite", null, true, emptyList())
    }
}
