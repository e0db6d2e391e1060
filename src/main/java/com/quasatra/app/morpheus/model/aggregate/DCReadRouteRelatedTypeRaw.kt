/*
 * Bundles a route, its page, named dependencies and tags into one serializable record that encodes
 * itself to JSON through the shared parser configuration.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class DCReadRouteRelatedTypeRaw(
    val schema: String? = "",
    val route: DCRouteRaw?,
    val page: DCPageRaw?,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep>,
    val tags: List<String> = emptyList(),
) {
    fun toJsonString(): String {
        return DCConfigParserUtils.jsonConfig.encodeToString(this)
    }
}
