/*
 * Holds a page with its named dependencies, tags and an optional schema, and encodes the whole
 * record to JSON; each dependency value goes through DepSerializer rather than a generated
 * serializer.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class DCReadPageRelatedTypeRaw(
    val schema: String? = "",
    val page: DCPageRaw?,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep> = emptyMap(),
    val tags: List<String> = emptyList(),
) {
    /**
     * Uses the shared jsonConfig from DCConfigParserUtils, so that configuration's settings shape
     * the output string.
     */
    fun toJsonString(): String {
        return DCConfigParserUtils.jsonConfig.encodeToString(this)
    }
}
