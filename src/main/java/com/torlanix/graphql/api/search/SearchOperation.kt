/*
 * Holds what every search query here has in common, so each subclass passes only its name,
 * document, variables and a reader for its Data. The subclass builds the values map and the
 * marshaller once at construction, and they are returned unchanged on every call.
 * responseFieldMapper calls readData with the reader that SimpleOperationResponseParser supplies.
 * The operation name also serves as the operation id.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/** What the search queries (Apollo 2) share: their name, document, variables and parsing. */
abstract class SearchOperation<D : Operation.Data>(
    private val operationName: String,
    private val document: String,
    private val values: Map<String, Any?>,
    private val writeVariables: InputFieldMarshaller,
    private val readData: (ResponseReader) -> D,
) : Query<D, D, Operation.Variables> {

    /**
     * valueMap returns the very map the subclass passed in. Its keys, and the names that
     * writeVariables writes, must match the document's $ variables.
     */
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = values
        override fun marshaller() = writeVariables
    }

    override fun queryDocument(): String = document
    override fun variables(): Operation.Variables = variables
    /**
     * Subclasses pass ::Data, which resolves to their Data(reader) constructor because of the
     * expected (ResponseReader) -> D type.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<D> = ResponseFieldMapper { readData(it) }
    override fun wrapData(data: D?): D? = data
    // One name per query: Apollo's call tracker finds a call again by it when the call ends or is cancelled.
    private val name = object : OperationName {
        override fun name() = operationName
    }
    override fun name(): OperationName = name
    override fun operationId(): String = operationName

    /**
     * Every parse overload ends here: the ByteString forms copy into a Buffer first, and the forms
     * without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<D> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<D> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<D> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<D> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    /**
     * The defaults send the whole document and leave automatic persisted queries off.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)
}
