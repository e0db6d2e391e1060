/*
 * Carries a decoded component entry and writes it back as JSON using the shared parser settings.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class DCReadComponentRelatedTypeRaw(
    val schema: String,
    val component: DCComponentRaw?,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep> = emptyMap(),
    val tags: List<String> = emptyList()) {

    fun toJsonString(): String {
        return DCConfigParserUtils.jsonConfig.encodeToString(this)
    }
}
