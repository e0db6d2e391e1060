/*
 * Fetches a shop's whole sidebar in one request and lets the caller switch each section on or off.
 * The six has* flags go out as variables and drive @include directives in the document. On the way
 * back, each section's ResponseField carries a matching boolean Condition, so the reader skips a
 * switched-off section and leaves its slot null. Sections are typed as the JSON custom scalar and
 * kept as untyped values for later parsing. The document declares every variable as required, so
 * the map and the marshaller always send all twelve.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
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

/**
 * The shop's sidebar in one query, as Apollo 2 generates it: each has* flag asks for one section
 * (categories, CMS sidebar settings, activities, e-coupons, promotions, PHP coupons). The sections
 * come as JSON values, read by SidebarResponseParser.
 */
class Android_getSidebarQuery(
    val shopId: Int,
    val friendStatusCode: Int,
    val platform: String,
    val isDebugMode: Boolean,
    val hasCategory: Boolean = true,
    val hasCustomSidebar: Boolean,
    val hasActivity: Boolean,
    val hasEcoupon: Boolean,
    val hasPromotion: Boolean,
    val hasPhpCoupon: Boolean = true,
    val includeGlobalReferralToggle: Boolean = false,
    val includeGlobalFriendToggle: Boolean = false,
) : Query<Android_getSidebarQuery.Data, Android_getSidebarQuery.Data, Operation.Variables> {

    /**
     * The keys double as variable names and as the names the Sidebar field Conditions look up. A
     * key and its flag string in Sidebar's FIELDS must therefore stay equal.
     */
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = linkedMapOf(
            "shopId" to shopId, "friendStatusCode" to friendStatusCode, "platform" to platform,
            "isDebugMode" to isDebugMode, "hasCategory" to hasCategory, "hasCustomSidebar" to hasCustomSidebar,
            "hasActivity" to hasActivity, "hasEcoupon" to hasEcoupon, "hasPromotion" to hasPromotion,
            "hasPhpCoupon" to hasPhpCoupon, "includeGlobalReferralToggle" to includeGlobalReferralToggle,
            "includeGlobalFriendToggle" to includeGlobalFriendToggle,
        )

        // Writes each valueMap entry by its runtime type, in map order. A shopId of 5 is an Int
        // and goes through writeInt, isDebugMode goes through writeBoolean, and platform, the only
        // String, falls to the else branch.
        override fun marshaller() = InputFieldMarshaller { writer ->
            valueMap().forEach { (name, value) ->
                when (value) {
                    is Int -> writer.writeInt(name, value)
                    is Boolean -> writer.writeBoolean(name, value)
                    else -> writer.writeString(name, value as String?)
                }
            }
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

    data class Data(val sidebar: Sidebar?) : Operation.Data {
        constructor(reader: ResponseReader) : this(reader.readObject(FIELDS[0]) { Sidebar(it) })

        // Writes back through the same FIELDS entry the constructor reads. A null sidebar is
        // written as a null object.
        override fun marshaller() = ResponseFieldMarshaller { it.writeObject(FIELDS[0], sidebar?.marshaller()) }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "sidebar", "sidebar",
                    listOf("shopId", "friendStatusCode", "platform", "isDebugMode", "includeGlobalReferralToggle", "includeGlobalFriendToggle")
                        .associateWith { mapOf("kind" to "Variable", ResponseField.VARIABLE_NAME_KEY to it) },
                    true, emptyList(),
                ),
            )
        }
    }

    /** The sections asked for; a section not asked for is null. */
    data class Sidebar(
        val categories: Any?,
        val cmsSidebarInfo: Any?,
        val activities: Any?,
        val ecoupons: Any?,
        val promotions: Any?,
        val phpCoupons: Any?,
    ) {
        /**
         * Each line reads one JSON section by index. A section whose flag is false is skipped by
         * the reader and its slot is null. With hasActivity false and the other flags true, only
         * activities is certain to be null.
         */
        constructor(reader: ResponseReader) : this(
            reader.readCustomType<Any>(FIELDS[0] as ResponseField.CustomTypeField),
            reader.readCustomType<Any>(FIELDS[1] as ResponseField.CustomTypeField),
            reader.readCustomType<Any>(FIELDS[2] as ResponseField.CustomTypeField),
            reader.readCustomType<Any>(FIELDS[3] as ResponseField.CustomTypeField),
            reader.readCustomType<Any>(FIELDS[4] as ResponseField.CustomTypeField),
            reader.readCustomType<Any>(FIELDS[5] as ResponseField.CustomTypeField),
        )

        /**
         * Writes the six values in FIELDS order, pairing value i with FIELDS[i]. Reordering either
         * list would write a value under another section's name.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            listOf(categories, cmsSidebarInfo, activities, ecoupons, promotions, phpCoupons).forEachIndexed { i, value ->
                writer.writeCustom(FIELDS[i] as ResponseField.CustomTypeField, value)
            }
        }

        companion object {
            private val FIELDS = listOf(
                "categories" to "hasCategory", "cmsSidebarInfo" to "hasCustomSidebar", "activities" to "hasActivity",
                "ecoupons" to "hasEcoupon", "promotions" to "hasPromotion", "phpCoupons" to "hasPhpCoupon",
            ).map { (name, flag) ->
                ResponseField.forCustomType(name, name, null, true, Json, listOf(ResponseField.Condition.booleanCondition(flag, false)))
            }
        }
    }

    /** The schema's JSON scalar, read as the plain maps and lists of the answer. */
    object Json : ScalarType {
        /**
         * readCustomType gets its adapter for this type from the ScalarTypeAdapters passed to
         * parse, so this type decides how a section's raw JSON is turned into a value.
         */
        override fun typeName() = "JSON"
        override fun className() = "java.lang.Object"
    }

    companion object {
        const val OPERATION_ID = "Android_getSidebar"
        val QUERY_DOCUMENT = "query Android_getSidebar(\$shopId: Int!, \$friendStatusCode: Int!, \$platform: String!, " +
            "\$isDebugMode: Boolean!, \$hasCategory: Boolean!, \$hasCustomSidebar: Boolean!, \$hasActivity: Boolean!, " +
            "\$hasEcoupon: Boolean!, \$hasPromotion: Boolean!, \$hasPhpCoupon: Boolean!, " +
            "\$includeGlobalReferralToggle: Boolean!, \$includeGlobalFriendToggle: Boolean!) { " +
            "sidebar(shopId: \$shopId, friendStatusCode: \$friendStatusCode, platform: \$platform, isDebugMode: \$isDebugMode, " +
            "includeGlobalReferralToggle: \$includeGlobalReferralToggle, includeGlobalFriendToggle: \$includeGlobalFriendToggle) { " +
            "categories @include(if: \$hasCategory) cmsSidebarInfo @include(if: \$hasCustomSidebar) " +
            "activities @include(if: \$hasActivity) ecoupons @include(if: \$hasEcoupon) " +
            "promotions @include(if: \$hasPromotion) phpCoupons @include(if: \$hasPhpCoupon) } }"
        val OPERATION_NAME = object : OperationName {
            override fun name() = "Android_getSidebar"
        }
    }
}
