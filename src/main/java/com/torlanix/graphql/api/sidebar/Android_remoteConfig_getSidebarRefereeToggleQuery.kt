package com.torlanix.graphql.api.sidebar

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

/** Whether the sidebar shows the referee entry, from the shop's Android remote config, as Apollo 2 generates a query. */
class Android_remoteConfig_getSidebarRefereeToggleQuery(val shopId: Int) :
    Query<Android_remoteConfig_getSidebarRefereeToggleQuery.Data, Android_remoteConfig_getSidebarRefereeToggleQuery.Data, Operation.Variables> {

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

    data class Data(val remoteConfig: RemoteConfig?) : Operation.Data {
        constructor(reader: ResponseReader) : this(reader.readObject(FIELDS[0]) { RemoteConfig(it) })

        override fun marshaller() = ResponseFieldMarshaller { it.writeObject(FIELDS[0], remoteConfig?.marshaller()) }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "remoteConfig", "remoteConfig",
                    mapOf("shopId" to mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to "shopId")),
                    true, emptyList(),
                ),
            )
        }
    }

    /** The remote config of any platform; only the Android one carries the sidebar switch. */
    data class RemoteConfig(val __typename: String, val asAndroidRemoteConfig: AsAndroidRemoteConfig?) {
        constructor(reader: ResponseReader) : this(
            reader.readString(FIELDS[0])!!,
            reader.readFragment(FIELDS[1]) { AsAndroidRemoteConfig(it) },
        )

        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            asAndroidRemoteConfig?.marshaller()?.marshal(writer)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forFragment(
                    "__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("AndroidRemoteConfig"))),
                ),
            )
        }
    }

    data class AsAndroidRemoteConfig(val __typename: String, val isSidebarRefereeEnabled: Boolean?) {
        constructor(reader: ResponseReader) : this(reader.readString(FIELDS[0])!!, reader.readBoolean(FIELDS[1]))

        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeBoolean(FIELDS[1], isSidebarRefereeEnabled)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forBoolean("isSidebarRefereeEnabled", "isSidebarRefereeEnabled", null, true, emptyList()),
            )
        }
    }

    companion object {
        const val OPERATION_ID = "Android_remoteConfig_getSidebarRefereeToggle"
        val QUERY_DOCUMENT = "query Android_remoteConfig_getSidebarRefereeToggle(\$shopId: Int!) { remoteConfig(shopId: \$shopId) " +
            "{ __typename ... on AndroidRemoteConfig { __typename isSidebarRefereeEnabled } } }"
        val OPERATION_NAME = object : OperationName {
            override fun name() = "Android_remoteConfig_getSidebarRefereeToggle"
        }
    }
}
