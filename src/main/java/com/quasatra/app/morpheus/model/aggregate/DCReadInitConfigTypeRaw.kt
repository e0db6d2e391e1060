/*
 * Carries the decoded init config and re-encodes it as JSON with the shared parser settings.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.model.entity.Theme
import com.quasatra.app.morpheus.model.entity.Workspace
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * Absent schema or tags decode as empty; workspace and deps have no defaults, so they must appear
 * in the input.
 */
@Serializable
data class DCReadInitConfigTypeRaw(
    val schema: String? = "",
    val workspace: Workspace,
    val theme: Theme?,
    val deps: Map<String, DCProcessorRaw>,
    val tags: List<String> = emptyList()
) {
    fun toJsonString(): String {
        return DCConfigParserUtils.jsonConfig.encodeToString(this)
    }
}
